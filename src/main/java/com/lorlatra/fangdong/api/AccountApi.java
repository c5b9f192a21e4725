package com.lorlatra.fangdong.api;

import com.lorlatra.app.service.ApiCallback;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.service.model.ResponseData;

/**
 * Account calls of the landlord: balance, statement, bank list and withdrawal, over
 * TorchApiClient. Each reply reaches the caller as in ContractRepository: onSuccess with the
 * status message and the response object, or onFailure.
 */
public class AccountApi {

    /**
     * data is the response object of the call (MyAccountResponseData,
     * MyAccountBalanceResponseData, BankInformationResponseData or ResponseData).
     */
    public interface AccountInfoCallback {
        void onSuccess(int statusCode, String message, Object data);

        void onFailure(int statusCode, String message);
    }

    private static AccountApi instance;

    public static AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * Total income, balance and payee of the current user (MyAccountResponseData).
     */
    public void loadAccountInfo(final AccountInfoCallback callback) {
        TorchApiClient.init().getMyAccount(caller(callback));
    }

    /**
     * One page of balance movements; type 0 all, 1 income, 2 withdrawals
     * (MyAccountBalanceResponseData).
     */
    public void loadRecords(int type, int pageIndex, int pageSize, final AccountInfoCallback callback) {
        TorchApiClient.init().getAccountBalance(type, pageIndex, pageSize, caller(callback));
    }

    /**
     * The banks a withdrawal can go to, with the list version (BankInformationResponseData).
     */
    public void loadBankInformation(String bankVer, final AccountInfoCallback callback) {
        TorchApiClient.init().getBankInfo(bankVer, caller(callback));
    }

    /**
     * Withdraws money to an Alipay account or a bank card. A wrong withdrawal password fails with
     * 20000, a refused withdrawal with 30000.
     */
    public void withdraw(int payType, String payName, int money, String cardNo, String bank,
                         String bankBranch, String password, final AccountInfoCallback callback) {
        TorchApiClient.init().transferAccounts(payType, payName, money, cardNo, bank, bankBranch,
                password, caller(callback));
    }

    /**
     * A null reply fails with the status message of its state. A null callback still sends the
     * request.
     */
    private ApiCallback caller(final AccountInfoCallback callback) {
        return new ApiCallback() {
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
    }
}
