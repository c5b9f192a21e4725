/*
 * Keeps the state of one house listing while it is being published and wraps the server calls that
 * read and save that listing. One lazily created instance holds the current tid, the rent and
 * share price models, the configure model, the contact, the status and the gallery list
 * torchImages, and most calls send whatever tid loadStatus last stored. loadDetail skips a repeat
 * load for the same tid unless markRefresh ran since, and several save calls set that flag so the
 * next load fetches again. Images go through two steps: FileUploader turns a local file into a
 * server id, then bindImage registers that id with the house and records the torch_img_id that
 * later cover and submit calls send. Results reach screens through the nested callback interfaces
 * and the single ImageListener.
 */
package com.lorlatra.app.app;

import android.text.TextUtils;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseConfigureModel;
import com.lorlatra.app.database.HouseContactModel;
import com.lorlatra.app.database.HouseDetailAuditModel;
import com.lorlatra.app.database.HousePayPriceModel;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.database.PublishHouseDetailStatus;
import com.lorlatra.app.service.ApiCallback;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.service.model.CommonOperatorResponseData;
import com.lorlatra.app.service.model.HouseDetailAuditResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailStatusResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.SavePublishHouseDetailHouseInformationResponseData;
import com.lorlatra.app.upload.FileUploader;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.api.ContractRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import li.zhixiang.lframework.database_dao.HouseCertificateModel;
import li.zhixiang.lframework.utils.DebugLog;

public class PublishHouseManager {

    /**
     * The one shared instance; every caller of getInstance sees the same fields, so values left by
     * one house stay until something replaces them.
     */
    private static PublishHouseManager instance;
    /**
     * Price model used for rent=true and position 1. loadDetail swaps in a fresh empty one each
     * time it really fetches, and fillPayPrice writes into it.
     */
    private HousePayPriceModel rentPayPrice;
    /**
     * Price model used for rent=false and position 2, replaced and filled the same way as
     * rentPayPrice.
     */
    private HousePayPriceModel sharePayPrice;
    /**
     * Gallery list handed out by reference: getTorchImages and addImage return this same object,
     * and loadStatus, addImage, bindImage's callers and setCoverImage change it in place.
     */
    private ArrayList<ImageModel> torchImages;
    /**
     * A list kept apart from torchImages; it is only read and written through getImages and
     * setImages, which never leave it null.
     */
    private List<ImageModel> images;
    private ImageListener listener;
    /**
     * Set only by loadStatus. The calls that take no tid argument (saveContact, addImage,
     * submitImages, saveContactInfo, setCoverImage, saveConfigure, submitPayPrice) send this
     * value, so loadStatus has to run before them.
     */
    private String tid;
    /**
     * 0 when no price type is known, 1 after the rent model was filled or submitted, 2 after the
     * share model was; written by fillPayPrice and submitPayPrice.
     */
    private int payType = 0;
    private HouseConfigureModel configure;
    private PublishHouseDetailStatus status;
    /**
     * tid of the last loadDetail whose success arrived with a non-null callback; loadDetail
     * compares against it to skip a repeat fetch.
     */
    private String lastTid;
    private HouseContactModel contact;
    /**
     * A value above 0 forces the next loadDetail to fetch even for lastTid; markRefresh sets it to
     * 1 and loadDetail sets it back to 0 when it starts a fetch.
     */
    private int refreshFlag;

    private PublishHouseManager() {
        // Starting with an empty gallery lets addImage and loadStatus use torchImages without a
        // null check.
        initTorchImages();
    }

    /**
     * Created on the first call and never cleared, so its fields outlive any single screen.
     */
    public static PublishHouseManager getInstance() {
        if (instance == null) {
            instance = new PublishHouseManager();
        }
        return instance;
    }

    private void initTorchImages() {
        torchImages = new ArrayList<>();
    }

    /**
     * Only one listener is held; setting a new one replaces the old, so image events go to
     * whichever screen set it last.
     */
    public void setListener(ImageListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the rent model when rent is true and the share model otherwise, creating it on first
     * use so a caller can write into it at once. The same object comes back on each call until
     * loadDetail replaces it.
     */
    public HousePayPriceModel getPayPrice(boolean rent) {
        HousePayPriceModel result = null;
        if (rent) {
            if (rentPayPrice == null) {
                rentPayPrice = new HousePayPriceModel();
            }
            result = rentPayPrice;
        } else {
            if (sharePayPrice == null) {
                sharePayPrice = new HousePayPriceModel();
            }
            result = sharePayPrice;
        }
        return result;

    }

    /**
     * Position 1 gives the rent model, 2 the share model, and any other value falls back to the
     * rent model; type is not read. For example position 0 and position 3 both return
     * rentPayPrice.
     */
    public HousePayPriceModel getPayPriceByType(int position, int type) {
        HousePayPriceModel result = null;
        if (position == 1) {
            if (rentPayPrice == null) {
                rentPayPrice = new HousePayPriceModel();
            }
            result = rentPayPrice;
        } else if (position == 2) {
            if (sharePayPrice == null) {
                sharePayPrice = new HousePayPriceModel();
            }
            result = sharePayPrice;

        } else {
            if (rentPayPrice == null) {
                rentPayPrice = new HousePayPriceModel();
            }
            result = rentPayPrice;
        }
        return result;

    }

    /**
     * Created on first use, so callers never get null.
     */
    public List<ImageModel> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    /**
     * A null argument is stored as a new empty list, which keeps getImages from returning null.
     */
    public void setImages(List<ImageModel> images) {
        this.images = images == null ? new ArrayList<ImageModel>() : images;
    }

    /**
     * Picks the price model from the detail's room name. A null name or "-1" (any case) fills
     * nothing and sets payType 0; the fixed name compared on the next branch fills the rent model
     * and sets 1; any other name fills the share model and sets 2. A null detail changes nothing.
     */
    public void fillPayPrice(PublishHouseDetail publishHouseDetail) {
        if (publishHouseDetail != null) {
            if (publishHouseDetail.getRoom_name() == null || publishHouseDetail.getRoom_name().equalsIgnoreCase("-1")) {
                payType = 0;
            } else if (publishHouseDetail.getRoom_name().equalsIgnoreCase("整租")) {
                publishHouseDetail.toHousePayPriceModel(getPayPrice(true));
                payType = 1;
            } else {
                publishHouseDetail.toHousePayPriceModel(getPayPrice(false));
                payType = 2;
            }
        }
    }

    /**
     * Created on first use so screens can fill fields straight into it.
     */
    public HouseContactModel getContact() {
        if (contact == null) {
            contact = new HouseContactModel();
        }
        return contact;
    }

    /**
     * A null argument is swapped for a new empty model before it is stored, so getContact never
     * returns null.
     */
    public void setContact(HouseContactModel contact) {
        if (contact == null) {
            contact = new HouseContactModel();
        }
        this.contact = contact;
    }

    /**
     * Null until loadStatus has been called.
     */
    public String getTid() {
        return tid;
    }

    /**
     * Created on first use; fillConfigure hands this same object to the loaded detail and
     * saveConfigure sends the field.
     */
    public HouseConfigureModel getConfigure() {
        if (configure == null) {
            configure = new HouseConfigureModel();
        }
        return configure;
    }

    /**
     * Passes the shared model from getConfigure to the detail's toHouseConfigureModel, so the
     * object screens already hold is the one used; a null detail is ignored.
     */
    public void fillConfigure(PublishHouseDetail result) {
        if (result != null) {
            result.toHouseConfigureModel(getConfigure());
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it show up everywhere the list is
     * used.
     */
    public ArrayList<ImageModel> getTorchImages() {
        if (torchImages == null) {
            torchImages = new ArrayList<>();
        }
        return torchImages;
    }

    /**
     * Drops every image whose upload mark is above 0, such as one addImage marked 1 whose
     * bindImage has not yet succeeded. Matches are gathered into temp first because removing from
     * torchImages while the for-each loop walks it would throw ConcurrentModificationException.
     */
    public void removeUploadedImages() {
        if (torchImages != null) {
            List<ImageModel> temp = new ArrayList<>();
            for (ImageModel imageModel : torchImages) {
                if (imageModel.getUpload() != null && imageModel.getUpload() > 0) {
                    temp.add(imageModel);
                }
            }
            if (temp.size() > 0) {
                torchImages.removeAll(temp);
            }
        }


    }

    public PublishHouseDetailStatus getStatus() {
        return status;
    }

    /**
     * Stores tid before the request goes out, so later calls use it even if this request fails. On
     * success with a non-null callback it keeps the returned status, stamps it with this tid and
     * rebuilds torchImages; with a null callback nothing is stored. isAgain is passed through
     * unchanged.
     */
    public void loadStatus(String tid, int isAgain, final StatusLoadCallback callback) {
        this.tid = tid;

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(int state, ResponseData response) {

                if (callback != null) {
                    PublishHouseDetailStatusResponseData responseData = (PublishHouseDetailStatusResponseData) response;
                    if (responseData != null) {
                        status = responseData.getData();
                        if (status != null) {
                            status.setTid(tid);
                        }
                        // The list is refilled in place rather than replaced, so references handed
                        // out by getTorchImages and addImage stay live, and the photos ticked on the
                        // photo screen stay ticked. A response without an image list leaves it empty.
                        List<String> ticked = new ArrayList<String>();
                        // Ticks are carried over by torch_img_id, so an old image keeps its tick
                        // only if the new list holds an image with an equal id; ids still null on
                        // both sides also match, because ArrayList.contains compares null with
                        // null.
                        for (ImageModel image : torchImages) {
                            if (Boolean.TRUE.equals(image.getChecked())) {
                                ticked.add(image.getTorch_img_id());
                            }
                        }
                        torchImages.clear();
                        if (status != null && status.getTorch_img_list() != null) {
                            torchImages.addAll(status.getTorch_img_list());
                        }
                        for (ImageModel image : torchImages) {
                            if (ticked.contains(image.getTorch_img_id())) {
                                image.setChecked(true);
                            }
                        }

                    }
                    // The callback gets the text getStatusMessage gives for this state, along with
                    // the response as received.
                    callback.onSuccess(state, TorchApiClient.init().getStatusMessage(state), (PublishHouseDetailStatusResponseData) response);
                }
                super.onSuccess(state, response);
            }

            @Override
            public void onFailure(int state, String msg, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(state, msg);
                }
                super.onFailure(state, msg, response);
            }
        };
        // The request is sent with the tid already stored; the answer comes back later through
        // apiCallback.
        TorchApiClient.init().editHouseBrief(tid, isAgain, apiCallback);

    }

    /**
     * Makes the next loadDetail fetch even for lastTid. savePublishDetail, saveContact,
     * saveContactInfo and loadAudit call it on success.
     */
    public void markRefresh() {
        refreshFlag = 1;
    }

    /**
     * Returns null without any request and without calling back when tid equals lastTid ignoring
     * case and no refresh is pending; otherwise it clears the flag, replaces both price models and
     * returns what getHouseInfo returns. For example, after a load of "A", loadDetail("a") returns
     * null until markRefresh sets the flag to 1.
     */
    public String loadDetail(final String tid, final DetailLoadCallback callback) {
        if (lastTid != null && lastTid.equalsIgnoreCase(tid) && refreshFlag < 1) {
            return null;
        }
        refreshFlag = 0;
        // The empty models are made before the request, so prices a screen wrote into the old
        // models are dropped even when the fetch then fails.
        sharePayPrice = new HousePayPriceModel();
        rentPayPrice = new HousePayPriceModel();
        ApiCallback apiCallback = new ApiCallback() {

            @Override
            public void onSuccess(int state, ResponseData response) {
                if (callback != null) {
                    PublishHouseDetailResponseData responseData = (PublishHouseDetailResponseData) response;
                    PublishHouseDetail result = responseData.getData();
                    if (result != null) {
                        DebugLog.i("获取付款类型" + result.getPay_type() + ";押金:" + result.getDeposit_money()
                                + ";押金周期" + result.getDeposit_num() + ";是否贷款" + result.getIs_loan());
                        // The tid is stamped before the result is split into the price and
                        // configure models and stored through DBHelper, so all three carry it.
                        result.setTid(tid);
                        // Writes into the fresh price models made before the request.
                        fillPayPrice(result);
                        fillConfigure(result);
                        DBHelper.getInstance().addPublishHouseDetail(result);
                    }
                    // lastTid is set only here, on success with a callback given, even when the
                    // data was null; a failed or callback-less load leaves the next call free to
                    // fetch again.
                    lastTid = tid;
                    callback.onSuccess(state, TorchApiClient.init().getStatusMessage(state), responseData);
                }
                super.onSuccess(state, response);
            }

            @Override
            public void onFailure(int state, String msg, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(state, msg);
                }
                super.onFailure(state, msg, response);
            }
        };
        return TorchApiClient.init().getHouseInfo(tid, apiCallback);
    }


    /**
     * Does nothing and calls no callback when publishHouseDetail is null. isLoan is sent as its
     * primitive boolean value.
     */
    public void savePublishDetail(final String tid, final boolean isLandlord, final int saveStep, final Boolean isLoan, final PublishHouseDetail publishHouseDetail, final SavePublishCallback callback) {
        if (publishHouseDetail != null) {
            ApiCallback apiCallback = new ApiCallback() {
                @Override
                public void onSuccess(int state, ResponseData response) {
                    // Setting the flag first makes the reload fetch even when tid equals lastTid,
                    // so the shared price and configure models and the stored copy are refreshed.
                    // The reload's own callback ignores success and sets the flag again on
                    // failure, so the next loadDetail retries.
                    markRefresh();
                    PublishHouseManager.getInstance().loadDetail(tid, new DetailLoadCallback() {
                        @Override
                        public void onSuccess(int code, String message, PublishHouseDetailResponseData response) {
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            markRefresh();
                        }
                    });

                    // The caller hears of the save right after the reload is requested; nothing
                    // here waits for that reload to answer, so the shared models may still hold
                    // the old values.
                    if (callback != null) {
                        SavePublishHouseDetailHouseInformationResponseData responseData = (SavePublishHouseDetailHouseInformationResponseData) response;
                        callback.onSuccess(state, TorchApiClient.init().getStatusMessage(state), responseData);
                    }
                    super.onSuccess(state, response);
                }

                @Override
                public void onFailure(int state, String msg, ResponseData response) {
                    if (callback != null) {
                        callback.onFailure(state, msg);
                    }
                    super.onFailure(state, msg, response);
                }
            };
            TorchApiClient.init().saveHouseInfo(tid, isLandlord, saveStep, isLoan.booleanValue(), publishHouseDetail, apiCallback);
        }
    }


    /**
     * Marks the model as uploading (1) and uploads its local file. With a file id, the id is
     * stored as house_certificate and onSuccess gets code 1, leaving the mark at 1; without one,
     * the mark goes back to 0 and onFailure gets code 0. With a null callback neither the mark is
     * reset nor the id stored.
     */
    public void uploadCertificate(final HouseCertificateModel certificateModel, final CertificateUploadCallback callback) {
        if (certificateModel != null) {
            certificateModel.setUploading(1);
            // Certificates are uploaded like avatars, while gallery images are not.
            FileUploader.getInstance().upload(new File(certificateModel.getLocal_file()), true, new FileUploader.UploadCallback() {
                @Override
                public void onUploaded(FileUploader.UploadResult result) {
                    String url = uploadedUuid(result);
                    // The code comes from the upload, not from a server state: an empty id gives 0
                    // and a present id gives 1, and getStatusMessage turns that code into the
                    // message text.
                    int index = TextUtils.isEmpty(url) ? 0 : 1;
                    String message = TorchApiClient.init().getStatusMessage(index);
                    if (TextUtils.isEmpty(url)) {
                        if (callback != null) {
                            certificateModel.setUploading(0);
                            callback.onFailure(index, message);
                        }
                    } else {
                        if (callback != null) {
                            certificateModel.setHouse_certificate(url);
                            callback.onSuccess(index, message, certificateModel);
                        }
                    }

                }
            });
        }
    }

    /**
     * Sends against the tid stored by loadStatus; the callback gets the status message for the
     * server's state.
     */
    public void saveContact(String certificateDescription, final ContactCallback callback) {
        // The certificate description goes in the second constructor field with contact type 2,
        // against the stored tid. A successful save marks the detail for refresh.
        HouseContactModel model = new HouseContactModel("", certificateDescription, null, null);
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(int state, ResponseData response) {
                markRefresh();
                if (callback != null) {
                    callback.onSuccess(state, TorchApiClient.init().getStatusMessage(state));
                }

                super.onSuccess(state, response);
            }

            @Override
            public void onFailure(int state, String msg, ResponseData response) {
                if (callback != null) {
                    callback.onFailure(state, msg);
                }
                super.onFailure(state, msg, response);
            }
        };
        TorchApiClient.init().saveContact(model, tid, 2, apiCallback);
    }

    public void saveOtherContact(final String tid, String certificate, final ContactCallback callback) {
        // The certificate goes in the first constructor field with contact type 3, against the tid
        // passed in. Unlike saveContact, a successful save does not mark the detail for refresh.
        HouseContactModel model = new HouseContactModel(certificate, "", null, null);
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(int state, ResponseData response) {
                if (callback != null) {
                    callback.onSuccess(state, TorchApiClient.init().getStatusMessage(state));
                }
                super.onSuccess(state, response);
            }

            @Override
            public void onFailure(int state, String msg, ResponseData response) {

                if (callback != null) {
                    callback.onFailure(state, msg);
                }
                super.onFailure(state, msg, response);
            }
        };
        TorchApiClient.init().saveContact(model, tid, 3, apiCallback);
    }


    /**
     * Adds the image to torchImages at once, marked upload 1, and returns the live list so a
     * screen can show it while its file uploads. Upload and bind are chained: FileUploader gives a
     * server id, then bindImage registers it with the stored tid. A null image adds nothing and
     * only returns the list.
     */
    public ArrayList<ImageModel> addImage(final ImageModel imageModel) {
        if (imageModel != null) {
            imageModel.setUpload(1);
            torchImages.add(imageModel);
            FileUploader.getInstance().upload(new File(imageModel.getLocalfile()), false, new FileUploader.UploadCallback() {
                @Override
                public void onUploaded(FileUploader.UploadResult result) {
                    String url = uploadedUuid(result);
                    // On a failed upload the image is taken out and onImageFailed fires only when
                    // a listener is set; with no listener the image stays listed with its upload
                    // mark still 1.
                    if (TextUtils.isEmpty(url)) {
                        if (listener != null) {

                            try {
                                torchImages.remove(imageModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onImageFailed(imageModel);
                        }
                    } else {
                        imageModel.setImg(url);
                        // The contains check skips binding an image that left the list during the
                        // upload, for example through loadStatus rebuilding it or
                        // removeUploadedImages. The position sent is the list size at this moment,
                        // e.g. 5 when the list holds five images, not the index the image was
                        // added at.
                        if (torchImages.contains(imageModel)) {
                            bindImage(imageModel, tid, torchImages.size());
                        }
                    }

                }
            });
        }
        return torchImages;
    }

    /**
     * Uploads one file without touching torchImages and without binding it; the caller gets back
     * its own position to match the answer to its slot. Success stores the id as img and reports
     * code 1; failure reports code 0. With no callback the id is not stored.
     */
    public void uploadImage(final ImageModel imageModel, final int position, final ImageUploadCallback callback) {
        FileUploader.getInstance().upload(new File(imageModel.getLocalfile()), false, new FileUploader.UploadCallback() {
            @Override
            public void onUploaded(FileUploader.UploadResult result) {
                String url = uploadedUuid(result);
                int index = TextUtils.isEmpty(url) ? 0 : 1;
                String message = TorchApiClient.init().getStatusMessage(index);
                if (TextUtils.isEmpty(url)) {
                    if (callback != null) {
                        callback.onUploadFailed(index, message, position, imageModel);
                    }
                } else {
                    if (callback != null) {
                        imageModel.setImg(url);
                        callback.onUploaded(index, position, imageModel, url);
                    }
                }

            }
        });
    }


    /**
     * The server id of the uploaded file, or null when the upload gave none.
     */
    private static String uploadedUuid(FileUploader.UploadResult result) {
        if (result == null || result.files == null || result.files.isEmpty()) {
            return null;
        }
        // Only the first file's uuid is read; any further files in the result are ignored.
        return result.files.get(0).uuid;
    }

    /**
     * Registers an uploaded image's server id with the house at the given position. On success it
     * clears the upload mark, tells the listener, then stores the returned torch_img_id, so a
     * listener reading the id inside onImagesChanged still sees the earlier value. On failure the
     * mark is left as it was and onImageFailed fires, but the image stays in torchImages.
     */
    public void bindImage(final ImageModel imageModel, String tid, int position) {
        TorchApiClient.init().saveImg(tid, imageModel.getImg(), position, new ApiCallback() {
            @Override
            public void onSuccess(int result, ResponseData responseData) {
                imageModel.setUpload(0);
                if (listener != null) {
                    listener.onImagesChanged();
                }
                CommonOperatorResponseData data = (CommonOperatorResponseData) responseData;
                if (data != null) {
                    if (data.getData() != null) {
                        // The returned id is what submitImages and setCoverImage send later. It
                        // stays unset until this call succeeds.
                        imageModel.setTorch_img_id(data.getData().getTorch_img_id());
                    }
                }

                super.onSuccess(result, responseData);
            }

            @Override
            public void onFailure(int result, String error, ResponseData responseData) {
                super.onFailure(result, error, responseData);
                if (listener != null) {

                    listener.onImageFailed(imageModel);
                }
            }
        });
    }

    /**
     * Sends the torch_img_id of every given image as one "#"-joined string against the stored tid,
     * e.g. ids 11, 12 and 13 become "11#12#13". The local lists are not changed here.
     */
    public void submitImages(ArrayList<ImageModel> imageModel, final ImageSubmitCallback callback) {
        ArrayList<String> setPaths = new ArrayList<>();
        for (ImageModel model : imageModel) {
            setPaths.add(model.getTorch_img_id());
        }
        TorchApiClient.init().deleteTorchImg(tid, TextUtils.join("#", setPaths), new ApiCallback() {
            @Override
            public void onSuccess(int result, ResponseData responseData) {
                CommonOperatorResponseData data = (CommonOperatorResponseData) responseData;
                if (data != null) {
                    if (data.getData() != null) {
                        if (data.getData().getIs_success() != null) {
                            // is_success is turned into an integer and anything below 2 counts as
                            // success, so 0 and 1 call onSuccess while 2 or more call onFailure; a
                            // missing is_success also fails. When the data or its inner data is
                            // null, no callback runs.
                            if (NumberUtils.toInteger(data.getData().getIs_success()) < 2) {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }
                }
                super.onSuccess(result, responseData);
            }

            @Override
            public void onFailure(int result, String error, ResponseData responseData) {
                if (callback != null) {
                    callback.onFailure();
                }
                super.onFailure(result, error, responseData);
            }
        });
    }

    /**
     * On server success it first marks the contract repository pending and asks HouseManager to
     * recheck whether publishing is allowed, before and regardless of the is_success check. The
     * callback then follows the same rule as submitImages, passing the server message, and the
     * whole response on success; no callback runs if the data is missing.
     */
    public void submitPublish(String tid, final PublishResultCallback callback) {
        TorchApiClient.init().deleteTorch(tid, new ApiCallback() {
            @Override
            public void onSuccess(int result, ResponseData responseData) {
                ContractRepository.getInstance().setPending(true);
                HouseManager.getInstance().checkPublishEnable(null);
                CommonOperatorResponseData data = (CommonOperatorResponseData) responseData;
                if (data != null) {
                    if (data.getData() != null) {
                        if (data.getData().getIs_success() != null) {
                            if (NumberUtils.toInteger(data.getData().getIs_success()) < 2) {
                                if (callback != null) {
                                    callback.onSuccess(result, responseData.getMsg(), responseData);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(result, responseData.getMsg());
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(result, responseData.getMsg());
                            }
                        }
                    }
                }
                super.onSuccess(result, responseData);
            }

            @Override
            public void onFailure(int result, String error, ResponseData responseData) {
                if (callback != null) {
                    callback.onFailure(result, error);
                }
                super.onFailure(result, error, responseData);
            }
        });
    }

    /**
     * Same flow and result rule as submitPublish but through offShelfTorch; the pending mark and
     * the publish check likewise run before the result is inspected.
     */
    public void resubmitPublish(String tid, final PublishResultCallback callback) {
        TorchApiClient.init().offShelfTorch(tid, new ApiCallback() {
            @Override
            public void onSuccess(int result, ResponseData responseData) {
                ContractRepository.getInstance().setPending(true);
                HouseManager.getInstance().checkPublishEnable(null);
                CommonOperatorResponseData data = (CommonOperatorResponseData) responseData;
                if (data != null) {
                    if (data.getData() != null) {
                        if (data.getData().getIs_success() != null) {
                            if (NumberUtils.toInteger(data.getData().getIs_success()) < 2) {
                                if (callback != null) {
                                    callback.onSuccess(result, responseData.getMsg(), responseData);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(result, responseData.getMsg());
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(result, responseData.getMsg());
                            }
                        }
                    }
                }
                super.onSuccess(result, responseData);
            }

            @Override
            public void onFailure(int result, String error, ResponseData responseData) {
                if (callback != null) {
                    callback.onFailure(result, error);
                }
                super.onFailure(result, error, responseData);
            }
        });
    }

    /**
     * position goes in the same argument where saveContact and saveOtherContact pass 2 and 3. The
     * stored tid is used, and success marks the detail for refresh.
     */
    public void saveContactInfo(HouseContactModel contactModel, int position, final ContactInfoCallback callback) {
        TorchApiClient.init().saveContact(contactModel, tid, position, new ApiCallback() {
            @Override
            public void onSuccess(int result, ResponseData responseData) {
                markRefresh();
                if (callback != null) {
                    callback.onSuccess();
                }
                super.onSuccess(result, responseData);
            }

            @Override
            public void onFailure(int result, String error, ResponseData responseData) {
                if (callback != null) {
                    callback.onFailure();
                }
                super.onFailure(result, error, responseData);
            }
        });
    }

    /**
     * Marks the detail for refresh on success even though it only reads. The callback gets an
     * empty message and the audit model, or null when the response itself is null.
     */
    public void loadAudit(String tid, int type, final PublishResultCallback callback) {
        TorchApiClient.init().getHouseDetailAudit(tid, type, new ApiCallback() {
            @Override
            public void onSuccess(int result, ResponseData responseData) {
                markRefresh();
                if (callback != null) {
                    HouseDetailAuditModel data = null;
                    if (responseData != null) {
                        data = ((HouseDetailAuditResponseData) responseData).getData();
                    }
                    callback.onSuccess(result, "", data);
                }
                super.onSuccess(result, responseData);
            }

            @Override
            public void onFailure(int result, String error, ResponseData responseData) {
                if (callback != null) {
                    callback.onFailure(result, error);
                }
                super.onFailure(result, error, responseData);
            }
        });
    }

    public void setCoverImage(final ImageModel model) {
        // Sent for the house loadStatus was last asked about, whether or not its answer is in yet.
        // A status answered meanwhile may have brought the old order back, so once the server has
        // taken the cover it goes first again.
        TorchApiClient.init().saveMainImg(tid, model.getTorch_img_id(), new ApiCallback() {
            @Override
            public void onSuccess(int result, ResponseData responseData) {
                // The loop breaks right after moving the match, because going on with the for-each
                // after changing the list would throw ConcurrentModificationException. If no image
                // has that id the order stays as it is but the listener is still told; a failure
                // reaches only the base ApiCallback and the listener hears nothing.
                for (ImageModel image : torchImages) {
                    if (TextUtils.equals(image.getTorch_img_id(), model.getTorch_img_id())) {
                        torchImages.remove(image);
                        torchImages.add(0, image);
                        break;
                    }
                }
                if (listener != null) {
                    listener.onImagesChanged();
                }
                super.onSuccess(result, responseData);
            }
        });
    }

    /**
     * Sends the shared configure model with the stored tid; both outcomes go only to the base
     * ApiCallback, so no caller learns the result.
     */
    public void saveConfigure() {
        TorchApiClient.init().saveConfigure(configure, tid, new ApiCallback() {
            @Override
            public void onSuccess(int result, ResponseData response) {
                super.onSuccess(result, response);
            }

            @Override
            public void onFailure(int result, String error, ResponseData responseData) {
                super.onFailure(result, error, responseData);
            }
        });
    }

    /**
     * Chooses the rent or share model by the flag and records payType 1 or 2 before the request,
     * so payType changes even when the save fails. The model sent is whichever one getPayPrice or
     * loadDetail last put in the field. The result rule matches submitImages: is_success below 2
     * is success.
     */
    public void submitPayPrice(boolean rent, int position, final PayPriceCallback callback) {
        HousePayPriceModel model = rent ? rentPayPrice : sharePayPrice;
        payType = rent ? 1 : 2;
        TorchApiClient.init().savePrice(model, position, tid, new ApiCallback() {
            @Override
            public void onSuccess(int result, ResponseData responseData) {
                CommonOperatorResponseData data = (CommonOperatorResponseData) responseData;
                if (data != null) {
                    if (data.getData() != null) {
                        if (data.getData().getIs_success() != null) {
                            if (NumberUtils.toInteger(data.getData().getIs_success()) < 2) {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }
                }
                super.onSuccess(result, responseData);
            }

            @Override
            public void onFailure(int result, String error, ResponseData responseData) {
                if (callback != null) {
                    callback.onFailure();
                }
                super.onFailure(result, error, responseData);
            }
        });

    }


    /**
     * Gallery events from addImage, bindImage and setCoverImage, sent to the single listener set
     * through setListener.
     */
    public interface ImageListener {
        public void onImageFailed(ImageModel imageModel);

        public void onImagesChanged();
    }

    public interface StatusLoadCallback {

        void onSuccess(int code, String message, PublishHouseDetailStatusResponseData response);

        void onFailure(int code, String message);
    }

    public interface DetailLoadCallback {

        void onSuccess(int code, String message, PublishHouseDetailResponseData response);

        void onFailure(int code, String message);
    }

    /**
     * code is 1 or 0 from the upload outcome in uploadCertificate, not a server state.
     */
    public interface CertificateUploadCallback {

        void onSuccess(int code, String message, HouseCertificateModel certificateModel);

        void onFailure(int code, String message);
    }

    public interface ContactCallback {

        void onSuccess(int code, String msg);

        void onFailure(int code, String msg);
    }

    /**
     * code is 1 on upload and 0 on failure as set in uploadImage; imgId is the server id of the
     * uploaded file.
     */
    public interface ImageUploadCallback {

        void onUploaded(int code, int position, ImageModel imageModel, String imgId);

        void onUploadFailed(int code, String msg, int position, ImageModel imageModel);
    }

    /**
     * Carries no detail; the caller only learns whether is_success passed the below-2 rule.
     */
    public interface ImageSubmitCallback {

        void onSuccess();

        void onFailure();
    }

    public interface ContactInfoCallback {

        void onSuccess();

        void onFailure();
    }

    /**
     * Same pass-or-fail shape as ImageSubmitCallback, driven by the same is_success rule in
     * submitPayPrice.
     */
    public interface PayPriceCallback {

        void onSuccess();

        void onFailure();
    }

    /**
     * data is the whole response for submitPublish and resubmitPublish and the audit model for
     * loadAudit.
     */
    public interface PublishResultCallback {

        void onSuccess(int code, String msg, Object data);

        void onFailure(int code, String msg);
    }

    /**
     * data is the save response as received; failure gets the state and the error text.
     */
    public interface SavePublishCallback {

        void onSuccess(int code, String msg, SavePublishHouseDetailHouseInformationResponseData data);

        void onFailure(int code, String msg);
    }
}
