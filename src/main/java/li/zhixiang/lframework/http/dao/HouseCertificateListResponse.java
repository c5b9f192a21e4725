package li.zhixiang.lframework.http.dao;

import com.lorlatra.app.service.model.Page;
import com.lorlatra.app.service.model.ResponseData;

import java.util.List;

import li.zhixiang.lframework.database_dao.HouseCertificateModel;

/**
 * <b>功能：</b>房源证书列表返回值<br>
 * Parsed by TorchApiClient.getCertificateList, so it extends the async-http ResponseData, not
 * LResponseData like its siblings.
 */
public class HouseCertificateListResponse extends ResponseData {
    /**
     * Gson fills this from the "data" array; null when absent.
     */
    private List<HouseCertificateModel> data;
    /**
     * Null when the reply has no page key.
     */
    private Page page;

    public List<HouseCertificateModel> getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }
}
