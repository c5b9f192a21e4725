/*
 * Gson target for the "cash_detail" and "cash_apply" responses: it keeps LResponseData's result
 * fields and maps the JSON "data" array onto a list of CashTicketInformation.
 */
package li.zhixiang.lframework.http.dao;

import java.util.List;

import li.zhixiang.lframework.database_dao.CashTicketInformation;
import li.zhixiang.lframework.http.LResponseData;

/**
 * <b>功能：</b>现金券返回值<br>
 */
public class CashTicketInformationResponse extends LResponseData {
    private List<CashTicketInformation> data;

    public List<CashTicketInformation> getData() {
        return data;
    }

    public void setData(List<CashTicketInformation> data) {
        this.data = data;
    }
}
