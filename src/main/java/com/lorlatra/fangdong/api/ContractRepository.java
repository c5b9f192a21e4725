/*
 * Wraps TorchApiClient requests for bespeak, contract, tenant and certificate data behind small
 * callback interfaces, with one shared instance from getInstance and a static busy flag. Each
 * method builds an ApiCallback that turns the client's reply into onSuccess or onFailure on the
 * caller's callback, using a status message looked up for the state code, and then starts the
 * matching TorchApiClient request. Most methods treat a null reply as failure and any other reply
 * as success, whatever the state. syncContractInfo instead checks for state 1 and stores the
 * result through DBHelper first. recommendToTenant, loadContractDetail and sendContract may return
 * before any request is made.
 */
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

public class ContractRepository extends FangdongBaseMarker {

    /**
     * Used by most methods: onSuccess gets the state, its status message and the raw reply, which
     * the caller must cast to the expected response type; onFailure gets a code and message.
     */
    public interface DataCallback {
        void onSuccess(int state, String status, Object data);

        void onFailure(int id, String error);
    }

    /**
     * Used only by sendContract, which reports nothing but the state code.
     */
    public interface IntResultCallback {
        void onResult(int result);

        void onFailure(int id, String error);
    }

    /**
     * Used only by loadContractDetail, which unwraps the ContractDetail before calling back.
     */
    public interface ContractDetailCallback {
        void onDetail(int code, ContractDetail detail);

        void onFailure(int code, String error);
    }

    /**
     * Same shape as DataCallback; checkPersonCard is the only method that takes it.
     */
    public interface ResponseCallback {
        void onSuccess(int state, String status, Object data);

        void onFailure(int id, String error);
    }

    /**
     * Created on the first getInstance call and then kept in this static field.
     */
    private static ContractRepository instance;

    /**
     * busy is static and shared by every caller. clearBusy, markBusy and getBusy only set and read
     * it; no method in this class consults it.
     */
    public static void clearBusy() {
        busy = false;
    }

    public static void markBusy() {
        busy = true;
    }

    /**
     * Only false and true are ever assigned, so getBusy does not return null despite the boxed
     * type.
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
     * Per-instance flag that is only stored and returned here; no request method reads or changes
     * it.
     */
    private boolean pending;

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void operateBespeak(final int bespeakId, final int type,
                               final int refuseType, final DataCallback callback) {

        // Pattern repeated by most methods below: a null reply goes to onFailure with the status
        // message for the state, and any other reply goes to onSuccess with that message and the
        // data, whatever the state value. The caller's callback runs before super, so the base
        // ApiCallback handling comes after it.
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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
        // The three int arguments go to the client unchanged, and this method returns before any
        // reply arrives.
        TorchApiClient.init().operateBespeak(bespeakId, type, refuseType,
                caller);

    }

    /**
     * The bespeak id and every field are passed to agreeContract unchanged and in the same order.
     */
    public void agreeContract(int bespeakId, final String beginTime,
                              final int contractCycle, final int depositNum,
                              final int payCycle, final int price,
                              final String payee,
                              final String userPass,
                              final String fdAddress, String fdIdNo,
                              String fdMobile, String fdName,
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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };

        TorchApiClient.init().agreeContract(bespeakId, beginTime, contractCycle,
                depositNum, payCycle, price, payee, userPass,
                fdAddress, fdIdNo, fdMobile, fdName, caller);

    }

    /**
     * Requests through getBespeakDetail with the same null versus non-null split as
     * operateBespeak.
     */
    public void getBespeakInformation(final int bespeakId, final DataCallback callback) {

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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
        TorchApiClient.init().getBespeakDetail(bespeakId, caller);

    }

    public void syncContractInfo(int bespeakId, final DataCallback callback) {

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

                    // The save happens even when callback is null, so syncing updates local data
                    // with or without a listener.
                    DBHelper.getInstance().addHouseContractInformation(info);

                    if (callback != null) {
                        callback.onSuccess(state, TorchApiClient.init()
                                .getStatusMessage(state), data);
                    }
                } else if (callback != null) {
                    callback.onFailure(state, TorchApiClient.init()
                            .getStatusMessage(state));
                }

                // Runs after the local save and callback in both branches.
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
        TorchApiClient.init().getContractDetail(bespeakId, caller);

    }

    /**
     * Keyed by a torchId string rather than a bespeak id; the reply is passed on unconverted as
     * data.
     */
    public void loadHouseContract(String torchId, final DataCallback callback) {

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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
        TorchApiClient.init().getTorchContractDetail(torchId, caller);
    }

    /**
     * Unlike the other methods, this one takes a long bespeak id and a ResponseCallback.
     */
    public void checkPersonCard(long bespeakId, String name, String idNo, String mobile,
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

            // Unlike the other methods, onFailure here gets the status message looked up for id
            // instead of the error text from the client.
            @Override
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id,
                            TorchApiClient.init().getStatusMessage(id));
                }
                super.onError(id, error, result);
            }
        };
        TorchApiClient.init().checkPersonCard(bespeakId, name, idNo, mobile, caller);
    }

    /**
     * Same handling as loadHouseContract, sent through getCancelDetail.
     */
    public void loadCancelDetail(String torchId, final DataCallback callback) {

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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
        TorchApiClient.init().getCancelDetail(torchId, caller);
    }

    /**
     * Same handling as loadHouseContract, sent through getOffShelfDetail.
     */
    public void loadOffShelfDetail(String torchId, final DataCallback callback) {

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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
        TorchApiClient.init().getOffShelfDetail(torchId, caller);
    }

    /**
     * Same handling as loadHouseContract, sent through getNotPassDetail.
     */
    public void loadNotPassDetail(String torchId, final DataCallback callback) {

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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
        TorchApiClient.init().getNotPassDetail(torchId, caller);

    }


    /**
     * The only request method with a return value: it hands back whatever String getBespeakList
     * returns. The paging and call arguments go to the client unchanged.
     */
    public String loadBespeakList(String torchId, int callStart, int isCall, int pageNum, int pageSize, int pageNumCall, final DataCallback callback) {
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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };

        return TorchApiClient.init().getBespeakList(torchId, callStart, isCall, pageNum, pageSize, pageNumCall, caller);

    }


    /**
     * Paged by pageNum and pageSize, which are forwarded unchanged; the reply is passed on
     * unconverted.
     */
    public void loadTenantList(String torchId, int pageNum,
                               int pageSize, final DataCallback callback) {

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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
        TorchApiClient.init().getTenantList(torchId, pageNum, pageSize, caller);

    }

    public void recommendToTenant(String torchId, String tenantUserId, final DataCallback callback) {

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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };



        // The local HouseDetailModel is read before any request. A missing model or a null
        // status_new lets the request go ahead, because only a known status can block it.
        HouseDetailModel m = DBHelper.getInstance().getHouseDetailModelById(torchId);

        // houses in status 3 or 8 cannot be recommended yet
        if(m != null) {
            if(m.getStatus_new() != null) {
                if (m.getStatus_new().intValue() == 3 || m.getStatus_new().intValue() == 8){
                    if(callback != null) {
                        // Reported with id 0 through the same onFailure path as a server error,
                        // and no request is sent.
                        callback.onFailure(0, "审核通过后才能推荐给租客");
                    }
                    return;
                }
            }
        }


        // Reached only when the local check did not block, so the caller always gets exactly one
        // outcome from either the check or the reply.
        TorchApiClient.init().recommendTenant(torchId,tenantUserId, caller);
    }

    /**
     * Certificates are paged by pageNum alone; the reply is passed on unconverted.
     */
    public void loadCertificates(int pageNum, final DataCallback callback) {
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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
        TorchApiClient.init().getCertificateList(pageNum, caller);
    }

    public void loadContractDetail(int bespeakId, final ContractDetailCallback callback) {

        // A bespeakId of 0 returns at once without calling the callback, so a caller waiting on it
        // hears nothing.
        if (bespeakId == 0)
            return;

        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                if (callback != null) {
                    // A null reply calls neither onDetail nor onFailure. A reply whose data is
                    // null reports failure with a fixed message. Otherwise onDetail gets the state
                    // and the ContractDetail.
                    if (data != null) {
                        // The cast relies on getContractDetailByBespeak replying with
                        // ContractDetailResponseData.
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
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
        TorchApiClient.init().getContractDetailByBespeak(bespeakId, caller);
    }

    /**
     * Returns without calling the callback when bespeakId is 0 or the email or type is empty.
     */
    public void sendContract(int bespeakId, String email, String type, final IntResultCallback callback) {
        if (bespeakId == 0)
            return;
        if (TextUtils.isEmpty(email))
            return;
        if (TextUtils.isEmpty(type))
            return;
        ApiCallback caller = new ApiCallback() {
            @Override
            public void onResponse(int state, ResponseData data) {
                // Every reply, null or not, is reported only as its state code; the data is not
                // passed on.
                if (callback != null) {
                    callback.onResult(state);
                }
                super.onResponse(state, data);
            }

            @Override
            public void onError(int id, String error, ResponseData result) {
                if (callback != null) {
                    callback.onFailure(id, error);
                }
                super.onError(id, error, result);
            }
        };
        // Reached only after all three checks pass, with the arguments forwarded unchanged.
        TorchApiClient.init().sendContract(bespeakId, email, type, caller);
    }
}
