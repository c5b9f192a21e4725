/*
 * Gson target for the "cash_list" response: it keeps LResponseData's result fields and maps the
 * JSON "data" array onto a list of CashTicket.
 */
package li.zhixiang.lframework.http.dao;

import java.util.List;

import li.zhixiang.lframework.database_dao.CashTicket;
import li.zhixiang.lframework.http.LResponseData;

/**
 * <b>功能：</b>现金券返回值<br>
 */
public class CashTicketListResponse extends LResponseData {
    private List<CashTicket> data;

    public List<CashTicket> getData() {
        return data;
    }

    public void setData(List<CashTicket> data) {
        this.data = data;
    }
}
