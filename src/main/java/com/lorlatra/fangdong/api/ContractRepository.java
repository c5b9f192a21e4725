package com.lorlatra.fangdong.api;

import android.text.TextUtils;

import com.lorlatra.app.database.ContractDetail;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseContractInformationModel;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.service.ApiCallback;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.service.model.ContractDetailResponseData;
import com.lorlatra.app.service.model.HouseContractInformationResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.fangdong.base.FangdongBaseMarker;

/**
 * Shared entry point that wraps TorchApiClient requests, turns each reply into a caller callback
 * and, for contract information, stores the result through DBHelper.
 */
public class ContractRepository extends FangdongBaseMarker {

    /**
     * Receives the state code, the status message TorchApiClient gives for that state, and the
     * response data.
     */
    public interface DataCallback {
        void onSuccess(int state, String status, Object data);

        void onFailure(int id, String error);
    }

    /**
     * Receives only the raw state code of a reply.
     */
    public interface IntResultCallback {
        void onResult(int result);

        void onFailure(int id, String error);
    }

    /**
     * Receives the ContractDetail unwrapped from the response, never the wrapper.
     */
    public interface ContractDetailCallback {
        void onDetail(int code, ContractDetail detail);

        void onFailure(int code, String error);
    }

    public interface ResponseCallback {
        void onSuccess(int state, String status, Object data);

        void onFailure(int id, String error);
    }

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static ContractRepository instance;

    /**
     * Only sets the shared static flag. Nothing in this class reads it except getBusy.
     */
    public static void clearBusy() {
        busy = false;
    }

    public static void markBusy() {
        busy = true;
    }

    /**
     * Static and shared app-wide, separate from the per-instance pending flag.
     */
    private static Boolean busy = false;

    public static Boolean getBusy() {
        return busy;
    }

    public static ContractRepository getInstance() {
        if (instance == null) {
            instance = new ContractRepository();
        }
        return instance;
    }

    /**
     * Stored for callers. No method here sets or reads it on its own.
     */
    private boolean pending;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * Most request methods build the same kind of ApiCallback. If the reply data is null,
     * onFailure gets the status message for that state; otherwise onSuccess gets the data. onError
     * passes the received text to onFailure. super runs last in each case, so the base handling
     * comes after the caller's callback. A null callback still sends the request.
     */
    public void loadPage(final int payment_way, final int pamount,
                         final int project_id, final DataCallback callback) {

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().operateBespeak(payment_way, pamount, project_id,
                caller);

    }

    /**
     * The id and every field are passed to agreeContract unchanged and in the same order.
     */
    public void saveContract(int id, final String account_name,
                             final int account_type, final int bank_type,
                             final int payment_terms, final int payment_way,
                             final String bespeak_id,
                             final String project_year,
                             final String project_year_end, String libelle,
                             String pamount, String remark,
                             final DataCallback callback) {

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };

        TorchApiClient.init().agreeContract(id, account_name, account_type,
                bank_type, payment_terms, payment_way, bespeak_id, project_year,
                project_year_end, libelle, pamount, remark, caller);

    }

    public void getBespeakInformation(final int tenant_id, final DataCallback callback) {

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().getBespeakDetail(tenant_id, caller);

    }

    public void syncContractInfo(int project_id, final DataCallback callback) {

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                // state 1: store the received contract information locally
                if (state == 1) {
                    // The cast assumes a state-1 reply carries
                    // HouseContractInformationResponseData. The model is saved before the callback
                    // runs, so the callback can read it back from the database. For any other
                    // state, onFailure gets the status message for that state.
                    HouseContractInformationModel info = ((HouseContractInformationResponseData) data)
                            .getData();

                    DBHelper.getInstance().addHouseContractInformation(info);

                    if (callback != null) {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                } else if (callback != null) {
                    callback.onFailure(state, TorchApiClient.init()
                            .getStatusMessage(state));
                }

                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().getContractDetail(project_id, caller);

    }

    public void loadHouseDetail(String project_id, final DataCallback callback) {

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().getTorchContractDetail(project_id, caller);
    }

    /**
     * Unlike the other methods, onError reports the status message looked up for the id rather
     * than the error text received.
     */
    public void uploadImage(long cid, String key, String size, String value,
                            final ResponseCallback callback) {
        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id,
                            TorchApiClient.init().getStatusMessage(id));
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().checkPersonCard(cid, key, size, value, caller);
    }

    public void cancelOrder(String project_id, final DataCallback callback) {

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().getCancelDetail(project_id, caller);
    }

    public void confirmOrder(String project_id, final DataCallback callback) {

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().getOffShelfDetail(project_id, caller);
    }

    public void queryStatus(String project_id, final DataCallback callback) {

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().getNotPassDetail(project_id, caller);

    }


    /**
     * Returns whatever getBespeakList returns, so the caller gets that value at once while the
     * reply still arrives through the callback.
     */
    public String createToken(String phone, int status, int page, int pagesize, int bulk, int max, final DataCallback callback) {
        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };

        return TorchApiClient.init().getBespeakList(phone, status, page, pagesize, bulk, max, caller);

    }


    public void loadRecords(String phone, int page,
                            int pagesize, final DataCallback callback) {

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().getTenantList(phone, page, pagesize, caller);

    }

    public void recommendToTenant(String project_id, String phone, final DataCallback callback) {

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };



        // The check uses the locally stored house. If no record or no status is stored, the
        // request is sent without checking.
        HouseDetailModel m = DBHelper.getInstance().getHouseDetailModelById(project_id);

        // houses in status 3 or 8 cannot be recommended yet
        if(m != null) {
            if(m.getStatus_new() != null) {
                if (m.getStatus_new().intValue() == 3 || m.getStatus_new().intValue() == 8){
                    // Code 0 marks this local refusal, and the method returns before any
                    // request goes out.
                    if(callback != null) {
                        callback.onFailure(0, "审核通过后才能推荐给租客");
                    }
                    return;
                }
            }
        }


        TorchApiClient.init().recommendTenant(project_id,phone, caller);
    }

    public void loadDetail(int cid, final DataCallback callback) {
        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    if (data == null) {
                        callback.onFailure(state, TorchApiClient.init()
                                .getStatusMessage(state));

                    } else {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().getCertificateList(cid, caller);
    }

    /**
     * A bespeak id of 0 returns at once without calling the callback.
     */
    public void loadContractDetail(int bespeek_id, final ContractDetailCallback callback) {

        if (bespeek_id == 0)
            return;

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    // A reply with null data reaches neither callback method. One with empty inner
                    // data fails with a fixed message.
                    if (data != null) {
                        ContractDetailResponseData contractDetail = (ContractDetailResponseData) data;
                        if (contractDetail.getData() != null) {
                            callback.onDetail(state,
                                    contractDetail.getData());
                        } else {
                            callback.onFailure(state, "未获取到数据");
                        }
                    }
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().getContractDetailByBespeak(bespeek_id, caller);
    }

    /**
     * Returns without calling the callback when bespakId is 0 or the code or phone is empty.
     */
    public void verifyCode(int bespeakId, String idencode, String phone, final IntResultCallback callback) {
        if (bespeakId == 0)
            return;
        if (TextUtils.isEmpty(idencode))
            return;
        if (TextUtils.isEmpty(phone))
            return;
        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    // Every response, whatever its state, goes to onResult. Only onError calls
                    // onFailure.
                    callback.onResult(state);
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData oData) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, oData);
            }
        };
        TorchApiClient.init().sendContract(bespeakId, idencode, phone, caller);
    }
}
