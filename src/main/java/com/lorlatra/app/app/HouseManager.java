/*
 * Wraps TorchApiClient requests about houses, orders, favorites, publishing, search and phone
 * calls behind one lazily created singleton. Each request method builds an ApiCallback that
 * reports to a caller-supplied listener, then hands the result on to the ApiCallback base method.
 * Some callbacks also keep state: house details are cached by id and read back by getHouseDetail,
 * and living areas, products, search parameters and hot locals are written through DBHelper.
 * ContractRepository is flagged pending after publishing or deleting. Static helpers map numeric
 * codes to fixed display labels, and toggleFavorite also notifies Observable observers.
 */
package com.lorlatra.app.app;

import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseBriefModel;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.HouseExtension;
import com.lorlatra.app.database.LivingAreaModel;
import com.lorlatra.app.database.SearchHouseHotLocal;
import com.lorlatra.app.database.SearchHouseParams;
import com.lorlatra.app.database.SearchHouseParamsLine;
import com.lorlatra.app.database.SearchHouseParamsLocal;
import com.lorlatra.app.database.SearchHouseParamsRegion;
import com.lorlatra.app.database.SearchHouseParamsStation;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.service.ApiCallback;
import com.lorlatra.app.service.TorchApiClient;
import com.lorlatra.app.service.model.CheckPublishHouseEnableResponseData;
import com.lorlatra.app.service.model.CheckPublishHouseEnableResponseHttpModel;
import com.lorlatra.app.service.model.HouseDetailListResponseData;
import com.lorlatra.app.service.model.HouseDetailResponseData;
import com.lorlatra.app.service.model.HouseFavResponseData;
import com.lorlatra.app.service.model.HouseReserveResponseData;
import com.lorlatra.app.service.model.LivingAreaResponseData;
import com.lorlatra.app.service.model.MyHouseListResponseData;
import com.lorlatra.app.service.model.MyHouseResponseData;
import com.lorlatra.app.service.model.NewAddHouseNumResponseData;
import com.lorlatra.app.service.model.PhoneCallResponseData;
import com.lorlatra.app.service.model.PublishHouseBriefResponseData;
import com.lorlatra.app.service.model.PublishHouseFinishResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.SearchCommunityResponseData;
import com.lorlatra.app.service.model.SearchHouseHotLocalResponseData;
import com.lorlatra.app.service.model.SearchHouseParamsModel;
import com.lorlatra.app.service.model.SearchHouseParamsResponseData;
import com.lorlatra.app.util.NumberUtils;
import com.lorlatra.fangdong.api.ContractRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import li.zhixiang.lframework.utils.DebugLog;

/**
 * Observable gives code outside the listeners a way to learn of favorite changes. setChanged and
 * notifyObservers are called only in toggleFavorite's success path, so no other request here
 * notifies observers.
 */
public class HouseManager extends Observable {
    /**
     * Holds the single manager. getInstance creates it on first use and nothing in this class
     * clears it, so the cache and fields below are shared by every caller of getInstance.
     */
    private static HouseManager instance;

    /**
     * Maps a house id to the whole response that carried it. Keys come from the id inside the
     * response data, not from the id the caller asked for, and a newer response for the same id
     * replaces the older one. Nothing in this class removes entries.
     */
    private HashMap<String, HouseDetailResponseData> houseDetailCache;
    /** The house whose detail loadHouseDetail cached last (the house last viewed). */
    private String lastHouseId;

    /**
     * Starts as the list DBHelper returns, or an empty list when that is null. loadLivingAreas
     * later replaces it with the server's list as received and writes that list back through
     * DBHelper.
     */
    private List<LivingAreaModel> livingAreas;

    /**
     * Null until checkPublishEnable succeeds, and set back to null when that check fails.
     * setPublishEnable can also overwrite it from outside.
     */
    private CheckPublishHouseEnableResponseHttpModel publishEnableModel;

    /**
     * A flag held only for callers: isEnabled and setEnabled are its sole reader and writer in
     * this class.
     */
    private boolean enabled;
    /**
     * Written by loadHouseDetail from the detail's rentLs_num and by loadReservations from the
     * page total, so whichever of those responses arrives last decides its value.
     */
    private int rentLsCount = 0;

    /**
     * Creates the manager on first call and runs initCache straight after the constructor, so the
     * cache map and living-area list exist before any request callback or getter touches them.
     * Later calls return the same object.
     */
    public static HouseManager getInstance() {
        if (instance == null) {
            instance = new HouseManager();
            instance.initCache();
        }
        return instance;
    }

    /**
     * Each code is a single bit, from 0x0001 to 0x0080, and the switch matches exact values only.
     * 0x0004 yields the third label, while a combined value such as 0x0003 matches no case and
     * keeps the default label set above.
     */
    public static String getBedroomTypeName(int type)
    {
        String name = "卧室";
        switch (type) {
            case 0x0001:
                name = "床位";
                break;
            case 0x0002:
                name = "隔断";
                break;
            case 0x0004:
                name = "次卧";
                break;
            case 0x0008:
                name = "主卧";
                break;
            case 0x0010:
                name = "一居";
                break;
            case 0x0020:
                name = "二居";
                break;
            case 0x0040:
                name = "三居";
                break;
            case 0x0080:
                name = "四居及以上";
                break;
        }
        return name;
    }

    /**
     * A null type returns the default label without parsing. Otherwise the text is turned into an
     * int by NumberUtils.toInteger: 0 and 1 share the default label, 2 and 3 share another, 4 and
     * 5 each have their own, and any other number keeps the default.
     */
    public static String getRentTypeName(String type) {
        String name = "业主直租";

        if (type == null) {
            return name;
        }
        int t = NumberUtils.toInteger(type);
        switch (t) {
            case 0:
            case 1:
                name = "业主直租";
                break;
            case 2:
            case 3:
                name = "业主亲友直租";
                break;
            case 4:
                name = "转租(与业主签约)";
                break;
            case 5:
                name = "转租(与转租客签约)";
                break;
        }

        return name;
    }

    /**
     * Same scheme as getRentTypeName with different labels: null and any number outside 0 to 5
     * give the default, 0 and 1 repeat it, 2 and 3 share one label, and 4 and 5 each have their
     * own.
     */
    public static String getLandlordTypeName(String type) {
        String name = "业主";

        if (type == null) {
            return name;
        }
        int t = NumberUtils.toInteger(type);
        switch (t) {
            case 0:
            case 1:
                name = "业主";
                break;
            case 2:
            case 3:
                name = "业主亲友";
                break;
            case 4:
                name = "转租客（和业主签约）";
                break;
            case 5:
                name = "转租客(和转租客签约)";
                break;
        }

        return name;
    }

    /**
     * Returns a written numeral for 0 to 12. The null check comes first because the switch unboxes
     * number and would throw on null. Any value outside the cases, such as 13 or -1, returns the
     * same text as 0.
     */
    public static String getChineseNumber(Integer number) {
        String text = "零";

        if (number == null) {
            return text;
        }

        switch (number) {
            case 0:
                text = "零";
                break;
            case 1:
                text = "一";
                break;
            case 2:
                text = "二";
                break;
            case 3:
                text = "三";
                break;
            case 4:
                text = "四";
                break;
            case 5:
                text = "五";
                break;
            case 6:
                text = "六";
                break;
            case 7:
                text = "七";
                break;
            case 8:
                text = "八";
                break;
            case 9:
                text = "九";
                break;
            case 10:
                text = "十";
                break;
            case 11:
                text = "十一";
                break;
            case 12:
                text = "十二";
                break;
        }

        return text;
    }

    /**
     * Null gives the text 1; any other value becomes its decimal text, so 12 gives 12 and -3 gives
     * -3.
     */
    public static String getNumberText(Integer number) {
        String text = "1";

        if (number == null) {
            return text;
        }

        text = "" + number;

        return text;
    }

    /**
     * Matches codes 0x01 to 0x07 exactly. Code 0x05 and any unlisted code, such as 0 or 8, return
     * the same default label, so callers cannot tell them apart from the result.
     */
    public static String getBuildingTypeName(int type) {
        String name = "其他";
        switch (type) {
            case 0x01:
                name = "普通住宅";
                break;
            case 0x02:
                name = "公寓";
                break;
            case 0x03:
                name = "商住";
                break;
            case 0x04:
                name = "别墅";
                break;
            case 0x05:
                name = "其他";
                break;
            case 0x06:
                name = "酒店";
                break;
            case 0x07:
                name = "酒店式公寓";
                break;
        }
        return name;
    }

    /**
     * Only 0x01, 0x04, 0x08 and 0x10 have labels. 0, 0x02 and any other value return the default
     * label set above.
     */
    public static String getDecorationName(int type) {
        String name = "未选择";
        switch (type) {
            case 0x01:
                name = "毛胚";
                break;
            case 0x04:
                name = "简单装修";
                break;
            case 0x08:
                name = "精装修";
                break;
            case 0x10:
                name = "豪华装修";
                break;
        }
        return name;
    }

    /**
     * Runs once, from getInstance. It must finish before the first request callback, since
     * proposeHouse, proposeRefresh and loadHouseDetail put into houseDetailCache without a null
     * check.
     */
    private void initCache() {
        houseDetailCache = new HashMap<>();
        livingAreas = DBHelper.getInstance().getLivingAreaModel();
        if (livingAreas == null) {
            livingAreas = new ArrayList<>();
        }
    }

    /**
     * Returns the field itself, not a copy. Because loadLivingAreas assigns a new list, a caller
     * holding an earlier result keeps seeing the old list.
     */
    public List<LivingAreaModel> getLivingAreas() {
        return livingAreas;
    }

    /**
     * Looks up the cached response and unwraps its data. Returns null when the id was never cached
     * or the cached response carries no data. HashMap accepts a null key, so a null id is an
     * ordinary lookup, not an exception.
     */
    public HouseDetailModel getHouseDetail(String houseId) {
        HouseDetailResponseData res = houseDetailCache.get(houseId);
        return res == null ? null : res.getData();
    }

    /** The detail of the house last viewed (see loadHouseDetail), or null before any. */
    public HouseDetailModel getLastHouseDetail() {
        return getHouseDetail(lastHouseId);
    }

    public CheckPublishHouseEnableResponseHttpModel getPublishEnable()
    {
        return publishEnableModel;
    }

    /**
     * checkPublishEnable routes both its success and its failure results through here.
     */
    public void setPublishEnable(CheckPublishHouseEnableResponseHttpModel publishEnable)
    {
        publishEnableModel = publishEnable;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
    /**
     * Called from the loadHouseDetail and loadReservations callbacks; see rentLsCount for how the
     * two interact.
     */
    public void setRentLsCount(int rentLsCount)
    {
        this.rentLsCount = rentLsCount;
    }
    /**
     * Sends the listed criteria to proposeHouse unchanged. On success the listener gets the
     * response tagged propose; on failure it gets onHouseDetailError with the failure message.
     */
    public void proposeHouse(String uid, String activeTime, String wantPlace, String lat, String lon, String money, String lease, final HouseDetailListener listener) {
        TorchApiClient.init().proposeHouse(uid, activeTime, wantPlace, lat, lon, money, lease, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode,
                                  ResponseData responseData) {
                // A null listener or a null response skips the whole block, so in those cases
                // nothing is cached and the listener hears nothing.
                if (listener != null && responseData != null) {
                    HouseDetailResponseData response = (HouseDetailResponseData) responseData;

                    // Only status 1 with data is cached. For example a status 1 response whose
                    // data has id h1 is stored under h1, while a response with any other status is
                    // still reported but not cached.
                    if (statusCode == 1 && response.getData() != null) {
                        houseDetailCache.put(response.getData().getId(), response);
                    }
                    listener.onSuccess(statusCode, responseData.getMsg(), response, "propose");
                }

                // Each callback in this class hands the result on to the ApiCallback base method
                // after the listener has run, on success and on failure alike.
                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onHouseDetailError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * houseExtension is read before the request is sent, so it must not be null. Its three option
     * flags are passed to refreshProposal; the rest of the flow matches proposeHouse, with the
     * action tag proposeRefresh.
     */
    public void proposeRefresh(String uid, HouseExtension houseExtension, final HouseDetailListener listener) {
        TorchApiClient.init().refreshProposal(uid, houseExtension.getOption_distance_enable(), houseExtension.getOption_decorate_enable(), houseExtension.getOption_tags_enable(), new ApiCallback() {
            @Override
            public void onSuccess(int statusCode,
                                  ResponseData responseData) {
                if (listener != null && responseData != null) {
                    HouseDetailResponseData response = (HouseDetailResponseData) responseData;

                    // Same rule as proposeHouse: only status 1 with data enters the cache.
                    if (statusCode == 1) {
                        if (response.getData() != null) {
                            houseDetailCache.put(response.getData().getId(), response);
                        }
                    }
                    listener.onSuccess(statusCode, response.getMsg(), response, "proposeRefresh");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onHouseDetailError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * A null response and a transport failure both reach onError with an empty message. The
     * failure message is dropped.
     */
    public void getPublishHouseBrief(final String houseId, final PublishBriefListener listener) {
        TorchApiClient.init().getHouseBrief(houseId, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode,
                                  ResponseData responseData) {
                if (listener != null) {

                    if (responseData != null) {
                        PublishHouseBriefResponseData response = (PublishHouseBriefResponseData) responseData;

                        // statusCode is passed on unchanged; no status filtering happens here,
                        // unlike the status 1 check in proposeHouse.
                        listener.onSuccess(statusCode, response.getMsg(), response);
                    } else {
                        listener.onError(statusCode, "");
                    }
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, "");
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * Fetches one house for a user. Unlike proposeHouse, the response is cached whatever its
     * status, as long as it has data, and that house becomes the one getLastHouseDetail returns.
     */
    public void loadHouseDetail(String uid, final String houseId, final HouseDetailListener listener) {
        TorchApiClient.init().getHouseDetail(uid, houseId, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode,
                                  ResponseData responseData) {
                if (listener != null && responseData != null) {
                    HouseDetailResponseData response = (HouseDetailResponseData) responseData;

                    if (response.getData() != null) {
                        houseDetailCache.put(response.getData().getId(), response);
                        // Set from the response's own id, so getLastHouseDetail follows the cached
                        // key even if it differs from the houseId passed in.
                        lastHouseId = response.getData().getId();
                    }

                    // Both the data and its rentLs_num must be present; a missing count leaves
                    // rentLsCount as it was.
                    if (response.getData() != null && response.getData().getRentLs_num() != null) {
                        setRentLsCount(response.getData().getRentLs_num().intValue());
                    }

                    listener.onSuccess(statusCode, response.getMsg(), response, "houseDetail");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onHouseDetailError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * Sends favorite or unfavorite for a house. On success it patches the cached detail, if one
     * exists, so later getHouseDetail calls see the new state without another request.
     */
    public void toggleFavorite(String uid, final String houseId, final TorchApiClient.FavoriteType type, final CommonCallback listener) {
        TorchApiClient.init().favoriteHouse(uid, houseId, type, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode,
                                  ResponseData responseData) {
                if (listener != null) {
                    // Edits the cached model object in place. FavoriteTypeFavorite stores 1 in
                    // is_fav and every other type stores 0.
                    HouseDetailModel houseDetail = getHouseDetail(houseId);
                    if (houseDetail != null) {
                        houseDetail.setIs_fav(type == TorchApiClient.FavoriteType.FavoriteTypeFavorite ? "1" : "0");
                    }

                    // setChanged must come first, because Observable.notifyObservers does nothing
                    // unless the changed flag is set. Observers are notified after the cache edit,
                    // so they read the new is_fav, but only when a listener was given.
                    setChanged();
                    notifyObservers();
                    // The action tag favitor is passed as spelled, so listeners that branch on the
                    // tag must use the same text.
                    listener.onSuccess(statusCode, responseData.getMsg(), "favitor");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onFailure(statusCode, msg, "favitor");
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * Fetches the living-area list and replaces both the in-memory list and the DBHelper copy
     * before telling the listener, so the two stay in step and both are updated even without a
     * listener.
     */
    public void loadLivingAreas(String uid, final LivingAreaListener listener) {
        TorchApiClient.init().getMostLocalList(uid, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode,
                                  ResponseData responseData) {
                LivingAreaResponseData response = (LivingAreaResponseData) responseData;

                // Assigned as received, so the new list fully replaces the old one rather than
                // merging with it.
                livingAreas = response.getData();

                DBHelper.getInstance().updateLivingArea(livingAreas);

                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (LivingAreaResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * Asks for the given page with a fixed page size of 10 and passes the response to the listener
     * cast as HouseFavResponseData.
     */
    public void loadFavoriteHouses(String uid, final int page, final FavoriteListListener listener) {
        TorchApiClient.init().getFavoriteList(uid, page, 10, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode,
                                  ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (HouseFavResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * isSteward picks the endpoint: getStewardOrderList when true, getOrderList otherwise. Both
     * share the same callback and send a page size of 10 as text.
     */
    public void loadReservations(String uid, String pageNum, boolean isSteward, final ReserveListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    if (responseData != null) {
                        // Any exception from the cast or the page read is caught and ignored,
                        // which leaves rentLsCount unchanged.
                        try {
                            HouseReserveResponseData rsp = (HouseReserveResponseData) responseData;

                            if (rsp.getPage() != null) {
                                // The page total becomes rentLsCount: a total of 23 stores 23,
                                // overwriting any count loadHouseDetail set before.
                                int totle = rsp.getPage().getTotle();
                                setRentLsCount(totle);
                            }
                        } catch (Exception ex) {

                        }
                    }
                    // A null response gives the listener an empty message and null data, since
                    // casting null succeeds in Java.
                    listener.onSuccess(statusCode, responseData != null ? responseData.getMsg() : "", (HouseReserveResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };
        if (isSteward) {
            TorchApiClient.init().getStewardOrderList(uid, pageNum, "10", callback);
        } else {
            TorchApiClient.init().getOrderList(uid, pageNum, "10", callback);
        }
    }

    /**
     * page is sent as text through String.valueOf, so 2 is sent as the text 2, with the page size
     * fixed at 10 as text.
     */
    public void loadProposeList(String uid, final int page, final HouseListListener listener) {
        TorchApiClient.init().getProposeList(uid, String.valueOf(page), "10", new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (HouseDetailListResponseData) responseData, "proposeList");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * Passes summary, type, pid and tid to submitSuggestion unchanged and reports with the action
     * tag suggestionCommit.
     */
    public void commitSuggestion(String uid, String summary, int type, String pid, String tid, final CommonCallback listener) {
        TorchApiClient.init().submitSuggestion(uid, summary, type, pid, tid, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), "suggestionCommit");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onFailure(statusCode, msg, "suggestionCommit");
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * Unlike loadFavoriteHouses, the caller chooses pageSize here; page and pageSize both go to
     * getMyTorchList as ints.
     */
    public void loadMyHouses(String uid, final int page, int pageSize, final MyHouseListener listener) {
        TorchApiClient.init().getMyTorchList(uid, page, pageSize, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (MyHouseResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * On failure the listener gets the failure message.
     */
    public void commentHouse(String uid, String tid, int comfort, int service, int cpRatio, String summary, final CommonCallback listener) {
        // comfort, service and cpRatio go to commentOrder as given; no range check is made here.
        TorchApiClient.init().commentOrder(uid, tid, comfort, service, cpRatio, summary, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), "comment");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onFailure(statusCode, msg, "comment");
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * The success response is cast to HouseDetailResponseData. On failure the listener gets the
     * failure message.
     */
    public void cancelOrder(String uid, String tid, final HouseDetailListener listener) {
        // The response is only passed through to the listener; unlike loadHouseDetail, nothing is
        // cached and getLastHouseDetail is unchanged.
        TorchApiClient.init().cancelOrder(uid, tid, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (HouseDetailResponseData) responseData, "orderCancel");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onHouseDetailError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * uid and the ten house fields go to publishSimpleHouse as text in the same order as the
     * parameters. The listener gets only the message and the tag publishSimple, not the response.
     */
    public void publishSimpleHouse(String uid, String communityName, String buildingNo, String unitNo, String roomNo, String floorMax, String floorNow, String bedroomNum, String washroomNum, String ownerName, String ownerMobile, final CommonCallback listener) {
        TorchApiClient.init().publishSimpleHouse(uid, communityName, buildingNo, unitNo, roomNo, floorMax, floorNow, bedroomNum, washroomNum, ownerName, ownerMobile, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), "publishSimple");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onFailure(statusCode, msg, "publishSimple");
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * Only uid and page are sent; no page size is passed to getStewardHouseList.
     */
    public void loadStewardHouses(String uid, final int page, final ReserveListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (HouseReserveResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg, ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        TorchApiClient.init().getStewardHouseList(uid, page, callback);
    }

    /**
     * leaseType is passed to getStewardTorchList alongside houseId and page; the listener receives
     * the response as HouseReserveResponseData, as with the other steward lists.
     */
    public void loadHouseTenants(String uid, String houseId, TorchApiClient.HouseLeaseType leaseType, final int page, final ReserveListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (HouseReserveResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };
        TorchApiClient.init().getStewardTorchList(uid, houseId, leaseType, page, callback);
    }

    /**
     * Lists users for a tid page by page, reporting through the same ReserveListener as the other
     * steward lists.
     */
    public void loadStewardUsers(String uid, String tid, int page, final ReserveListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (HouseReserveResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };
        TorchApiClient.init().getStewardUserList(uid, tid, page, callback);
    }

    /**
     * Sends tid to receiverId through forwardProposal and reports with the action tag
     * proposeTorch.
     */
    public void proposeTorch(String uid, String tid, String receiverId, final CommonCallback listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    // The success message comes from resolveMessage with the response's code and
                    // msg, whereas most methods here pass msg straight through.
                    listener.onSuccess(statusCode, TorchApiClient.init().resolveMessage(responseData.getCode(), responseData.getMsg()), "proposeTorch");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onFailure(statusCode, msg, "proposeTorch");
                }

                super.onFailure(statusCode, msg, response);
            }
        };
        TorchApiClient.init().forwardProposal(uid, tid, receiverId, callback);
    }

    /**
     * Calls getStewardExpireList with uid and page; the reporting is the same as in
     * loadStewardHouses.
     */
    public void loadExpiringContracts(String uid, final int page, final ReserveListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (HouseReserveResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        TorchApiClient.init().getStewardExpireList(uid, page, callback);
    }

    /**
     * lat, lon, radius and cityId are all sent as text to queryCommunityByLocation without
     * conversion.
     */
    public void searchCommunities(String lat, String lon, String radius, String cityId, final CommunitySearchListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (SearchCommunityResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        TorchApiClient.init().queryCommunityByLocation(lat, lon, radius, cityId, callback);
    }

    /**
     * Returns whatever searchCommunity returns, so the caller receives that value at once while
     * the result arrives later through the listener.
     */
    public String searchCommunitiesAsync(String keyword, String cityId, final CommunitySearchListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (SearchCommunityResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        return TorchApiClient.init().searchCommunity(keyword, cityId, callback);
    }

    /**
     * Fetches the user's products and, before the listener runs, copies each item's product_id
     * into its id and saves the list through DBHelper. Both steps happen only when a listener is
     * given.
     */
    public String loadMyProducts(int page, int pageSize, final MyProductListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    MyHouseListResponseData response = (MyHouseListResponseData) responseData;

                    List<HouseDetailModel> rs = response.getData();
                    if (rs != null) {
                        for (HouseDetailModel h : rs) {
                            // After this loop getId and getProduct_id agree for every item, both
                            // in the saved rows and in the response the listener receives, since
                            // the same objects are used.
                            h.setId(h.getProduct_id());
                        }

                        // Skipped when the response has no list, so a null list leaves the stored
                        // houses untouched.
                        DBHelper.getInstance().updateHouse(rs);
                    }

                    listener.onSuccess(statusCode, responseData.getMsg(), response, "getUserProducts");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        return TorchApiClient.init().getUserProducts(page, pageSize, callback);
    }

    public void checkPublishEnable(final CheckPublishListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                CheckPublishHouseEnableResponseData response = (CheckPublishHouseEnableResponseData) responseData;

                // State is updated before the listener runs, so a listener that calls
                // getPublishEnable sees the new model.
                publishEnableModel = response.getData();

                setPublishEnable(publishEnableModel);

                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg());
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onFailure(statusCode, msg);
                }

                // Cleared only after the listener has run, so inside onFailure getPublishEnable
                // still returns the earlier model; afterwards it returns null.
                setPublishEnable((CheckPublishHouseEnableResponseHttpModel)null);

                super.onFailure(statusCode, msg, response);
            }
        };

        TorchApiClient.init().checkPublishEnable(callback);
    }

    /**
     * Same id copy as loadMyProducts, but the list is not saved through DBHelper, and the listener
     * gets it as HouseDetailListResponseData tagged getUserTwoProducts.
     */
    public String loadMyTwoProducts(int page, int pageSize, final HouseListListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    HouseDetailListResponseData response = (HouseDetailListResponseData) responseData;

                    List<HouseDetailModel> rs = response.getData();
                    if (rs != null) {
                        for (HouseDetailModel h : rs) {
                            h.setId(h.getProduct_id());
                        }
                    }

                    listener.onSuccess(statusCode, responseData.getMsg(), response, "getUserTwoProducts");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };
        return TorchApiClient.init().getUserTwoProducts(page, pageSize, callback);
    }

    public void publishHouse(HouseBriefModel brief, String torchId, final PublishSimpleListener listener) {
        // String concatenation turns the community id into text, so a null id becomes the text
        // null.
        String communityId =  "" + brief.getCommunity_id();
        // Each count is parsed, then capped by the step below: a brief with 2 bedrooms, 6 living
        // rooms and 5 washrooms is sent as 2, 40 and 40.
        int bedroom = NumberUtils.toInteger(brief.getBedroom_num());
        int livingRoom = NumberUtils.toInteger(brief.getDrawingroom_num());
        int wc = NumberUtils.toInteger(brief.getWashroom_num());
        int userType = NumberUtils.toInteger(brief.getIdentity());
        int rentType = NumberUtils.toInteger(brief.getRent_type());
        int buildingType = NumberUtils.toInteger(brief.getBuild_type());
        int payType = NumberUtils.toInteger(brief.getPay_type());

        // room counts above 4 are sent as 40
        bedroom = bedroom > 4 ? 40 : bedroom;
        livingRoom = livingRoom > 4 ? 40 : livingRoom;
        wc = wc > 4 ? 40 : wc;

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                // The pending flag is set before the listener and whether or not a listener
                // exists; publishHouseDraft and deleteContract do the same on success.
                ContractRepository.getInstance().setPending(true);
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (PublishSimpleHouseResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onPublishError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        // The argument order here differs from the locals above. torchId comes before
        // wc, and wc is last. Keep this order in step with addHouseBrief's signature.
        TorchApiClient.init().addHouseBrief(communityId, bedroom, livingRoom, userType, rentType, buildingType, payType, torchId, wc, callback);
    }

    /**
     * Sends only the draft id to copyHouseBrief and reports exactly as publishHouse does,
     * including setting ContractRepository pending on success.
     */
    public void publishHouseDraft(String id, final PublishSimpleListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                ContractRepository.getInstance().setPending(true);
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (PublishSimpleHouseResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onPublishError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };
        TorchApiClient.init().copyHouseBrief(id, callback);
    }

    public void loadSearchParams(String cityId, final SearchParamsListener listener) {
        // Loads the stored update times for this city, one per list: region, local, line and
        // station, which are passed to initSearchParams in that order.
        SearchHouseParams updateTime = DBHelper.getInstance().getSearchHouseParams(cityId);
        if (updateTime == null) {
            // With nothing stored for the city, all four times fall back to the same fixed
            // earliest value, so the request still carries four timestamps.
            updateTime = new SearchHouseParams(cityId, "1970-01-01 00:00:00.0", "1970-01-01 00:00:00.0", "1970-01-01 00:00:00.0", "1970-01-01 00:00:00.0");
        }

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                SearchHouseParamsResponseData rsp = (SearchHouseParamsResponseData) responseData;

                try {
                    // A null response is reported as code 1004 with the client's message for that
                    // code, and the return skips the save, the listener's onSuccess and the base
                    // onSuccess call.
                    if (rsp == null) {
                        if (listener != null) {
                            listener.onError(1004, TorchApiClient.init().getStatusMessage(1004));
                        }

                        return;
                    }

                    // If data is null the next line throws, and the catch below logs it; the
                    // listener still receives onSuccess with the response.
                    SearchHouseParamsModel data = rsp.getData();

                    // The requested cityId is stamped on the model and on every item of each of
                    // the four lists that is non-null, so the saved rows are tied to the city
                    // asked for.
                    data.setCity_id(cityId);

                    if (data.getRegionlist() != null) {
                        for (SearchHouseParamsRegion r : data.getRegionlist()) {
                            r.setCity_id(cityId);
                        }
                    }

                    if (data.getLocallist() != null) {
                        for (SearchHouseParamsLocal l : data.getLocallist()) {
                            l.setCity_id(cityId);
                        }
                    }

                    if (data.getLinelist() != null) {
                        for (SearchHouseParamsLine line : data.getLinelist()) {
                            line.setCity_id(cityId);
                        }
                    }

                    if (data.getStationlist() != null) {
                        for (SearchHouseParamsStation station : data.getStationlist()) {
                            station.setCity_id(cityId);
                        }
                    }

                    // Runs only after all stamping succeeds; an exception anywhere in the try
                    // skips the save but not the listener.
                    DBHelper.getInstance().setSearchHouseParams(data);
                } catch (Exception ex) {
                    DebugLog.e(ex.toString());
                }

                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), (SearchHouseParamsResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        TorchApiClient.init().initSearchParams(cityId, updateTime.getRegiontime(), updateTime.getLocaltime(), updateTime.getLinetime(), updateTime.getStationtime(), callback);
    }

    /**
     * Each hot local is stamped with the requested city id, then the list is saved under that
     * city. This happens only for a non-null response that carries a list.
     */
    public void loadHotLocals(String cityId, final HotLocalListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                SearchHouseHotLocalResponseData rsp = (SearchHouseHotLocalResponseData) responseData;
                if (rsp != null && rsp.getData() != null) {
                    List<SearchHouseHotLocal> local = rsp.getData();
                    for (SearchHouseHotLocal l : local) {
                        l.setCity_id(cityId);
                    }

                    DBHelper.getInstance().setSearchHouseHotLocal(cityId, local);
                }

                if (listener != null) {
                    // The message falls back to empty text when the response is null, and the
                    // listener then receives null data.
                    listener.onSuccess(statusCode, responseData != null ? responseData.getMsg() : "", (SearchHouseHotLocalResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        TorchApiClient.init().getHotLocalList(cityId, callback);
    }

    /**
     * The listener's message comes from the client's text for the status code, not from the
     * server's msg. The same applies to loadCommunityHouses, loadNewHouseNum and
     * searchCommunitiesNear.
     */
    public void loadHouseList(String regionType, String orderType, String startPrice, String endPrice, String regionId, String localId, String stationId, String rentType, String bedroomNum, String accreditationId, String lat, String lng, String pageNum, String pageSize, final HouseListListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, TorchApiClient.init().getStatusMessage(statusCode), (HouseDetailListResponseData) responseData, "houseList");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        // All fourteen filter and paging values are forwarded as text in parameter order, with no
        // checks made here.
        TorchApiClient.init().searchHouseList(regionType, orderType, startPrice, endPrice, regionId, localId, stationId, rentType, bedroomNum, accreditationId, lat, lng, pageNum, pageSize, callback);
    }

    /**
     * Reuses the houseList tag, so a listener shared with loadHouseList cannot tell the two apart
     * by action.
     */
    public void loadCommunityHouses(String communityId, String pageNum, String pageSize, final HouseListListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, TorchApiClient.init().getStatusMessage(statusCode), (HouseDetailListResponseData) responseData, "houseList");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        TorchApiClient.init().getCommunityDetail(communityId, pageNum, pageSize, callback);
    }

    public void loadNewHouseNum(final NewHouseNumListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    NewAddHouseNumResponseData res = (NewAddHouseNumResponseData) responseData;

                    // getData may be null, and null becomes 0, while a value such as 7 is unboxed
                    // to 7.
                    int num = res.getData() != null ? res.getData() : 0;

                    listener.onSuccess(statusCode, TorchApiClient.init().getStatusMessage(statusCode), num);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        TorchApiClient.init().getNewHouseNum(callback);
    }

    /**
     * Sends only the coordinates, with no radius or city, to searchCommunityByLatLng.
     */
    public void searchCommunitiesNear(String lat, String lng, final CommunitySearchListener listener) {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                if (listener != null) {
                    listener.onSuccess(statusCode, TorchApiClient.init().getStatusMessage(statusCode), (SearchCommunityResponseData) responseData);
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        TorchApiClient.init().searchCommunityByLatLng(lat, lng, callback);
    }

    /**
     * oid is sent as an int together with tid to deleteContract; the action tag is del_contract.
     */
    public void deleteContract(int oid, String tid, final CommonCallback listener)
    {
        TorchApiClient.init().deleteContract(oid, tid, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {

                // Pending is flagged before the listener runs, the same as after publishing.
                ContractRepository.getInstance().setPending(true);
                if (listener != null) {
                    listener.onSuccess(statusCode, responseData.getMsg(), "del_contract");
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onFailure(statusCode, msg, "del_contract");
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * Two requests run in sequence. callPhone400 goes first, and only on its success is recordCall
     * sent. The listener's onCallNumber then gets the message of the second response together with
     * the data of the first. With no user signed in, onError(0, "") is reported and nothing is
     * sent.
     */
    public void makePhoneCall(final String mobile, final String calleeUid, String tid, final PhoneCallListener listener)
    {
        UserModel user = AccountManager.getInstance().getUser();
        if (user == null) {
            if (listener != null) {
                listener.onError(0, "");
            }
            return;
        }

        // The caller's id and mobile come from the signed-in account and are captured here for
        // recordCall, which runs later inside the first callback.
        final String callerUid = AccountManager.getInstance().getUserId();
        final String callerMobile = user.getMobile();
        Date curDate = new Date();
        // The timestamp is taken now, when the call starts, using the default time zone and the
        // pattern yyyy-MM-dd HH:mm:ss, not when recordCall is sent.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String date = formatter.format(curDate);

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                // A null listener skips the second request, so recordCall is sent only when a
                // listener will hear the result.
                if (listener != null && responseData != null) {
                    final PhoneCallResponseData rsp = (PhoneCallResponseData) responseData;

                    ApiCallback callback2 = new ApiCallback() {
                        @Override
                        public void onSuccess(int statusCode, ResponseData responseData) {
                            // listener is known to be non-null here because callback2 is built
                            // only inside the null check above.
                            listener.onCallNumber(statusCode, responseData.getMsg(), rsp.getData());

                            super.onSuccess(statusCode, responseData);
                        }

                        @Override
                        public void onFailure(int statusCode, String msg,
                                              ResponseData response) {
                            if (listener != null) {
                                // A failure status of 0 is reported to the listener and to the
                                // base method as 1006; any other code passes through unchanged.
                                if (statusCode == 0) {
                                    statusCode = 1006;
                                }
                                listener.onError(statusCode, msg);
                            }

                            super.onFailure(statusCode, msg, response);
                        }
                    };

                    TorchApiClient.init().recordCall(calleeUid, mobile, callerUid, callerMobile, date, tid, callback2);
                } else {
                    // A null response, with a listener present, ends the flow with onError and an
                    // empty message.
                    if (listener != null) {
                        listener.onError(statusCode, "");
                    }
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    listener.onError(statusCode, msg);
                }

                super.onFailure(statusCode, msg, response);
            }
        };

        // Only this first request is sent here; recordCall follows from its success callback.
        TorchApiClient.init().callPhone400(mobile, tid, callback);
    }

    /**
     * Reports through the listener only when the response and its data exist; a response without
     * data reaches neither onSuccess nor onFailure.
     */
    public void finishPublish(String torchId, final PublishFinishListener listener)
    {
        TorchApiClient.init().starPublish(torchId, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, ResponseData responseData) {
                PublishHouseFinishResponseData resp = (PublishHouseFinishResponseData) responseData;

                if (resp != null && resp.getData() != null) {
                    if (resp.getData().getIs_success() != null) {
                        // is_success is parsed as an int and any positive value counts as success:
                        // 1 goes to onSuccess, while 0 or -1 goes to onFailure with the same
                        // response.
                        int success = NumberUtils.toInteger(resp.getData().getIs_success());

                        if (success > 0) {
                            if (listener != null) {
                                listener.onSuccess(statusCode, responseData.getMsg(), resp);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure(statusCode, responseData.getMsg(), resp);
                            }
                        }
                    } else {
                        // A missing is_success is treated as failure, not success.
                        if (listener != null) {
                            listener.onFailure(statusCode, responseData.getMsg(), resp);
                        }
                    }
                }

                super.onSuccess(statusCode, responseData);
            }

            @Override
            public void onFailure(int statusCode, String msg,
                                  ResponseData response) {
                if (listener != null) {
                    // On failure the listener gets the failure message and null data.
                    listener.onFailure(statusCode, msg, null);
                }

                super.onFailure(statusCode, msg, response);
            }
        });
    }

    /**
     * action tags the originating call: "propose", "proposeRefresh", "houseDetail" or "orderCancel".
     */
    public interface HouseDetailListener {
        /**
         * Receives the failure message as the client reported it.
         */
        void onHouseDetailError(int code, String msg);

        void onSuccess(int code, String msg, HouseDetailResponseData data, String action);
    }

    /**
     * Used by publishHouse and publishHouseDraft; onPublishError gets the failure message as
     * received.
     */
    public interface PublishSimpleListener {
        void onPublishError(int code, String msg);

        void onSuccess(int code, String msg, PublishSimpleHouseResponseData data);
    }

    /**
     * Used by getPublishHouseBrief; its onError always gets empty message text from that method.
     */
    public interface PublishBriefListener {
        void onError(int code, String msg);

        void onSuccess(int code, String msg, PublishHouseBriefResponseData data);
    }

    /**
     * action is "proposeList", "houseList" or "getUserTwoProducts", depending on the caller.
     */
    public interface HouseListListener {
        void onError(int code, String msg);

        void onSuccess(int code, String msg, HouseDetailListResponseData data, String action);
    }

    /**
     * Used by loadMyProducts; action is getUserProducts and the items already have id set from
     * product_id.
     */
    public interface MyProductListener {
        void onError(int code, String msg);

        void onSuccess(int code, String msg, MyHouseListResponseData data, String action);
    }

    /**
     * Shared by loadReservations, loadStewardHouses, loadHouseTenants, loadStewardUsers and
     * loadExpiringContracts; only loadReservations passes an empty message with a null response.
     */
    public interface ReserveListener {
        void onError(int code, String msg);

        void onSuccess(int code, String msg, HouseReserveResponseData data);
    }

    /**
     * Used by loadMyHouses, which passes the response cast as MyHouseResponseData.
     */
    public interface MyHouseListener {
        void onError(int code, String msg);

        void onSuccess(int code, String msg, MyHouseResponseData data);
    }

    /**
     * Used by loadFavoriteHouses, whose page size is fixed at 10.
     */
    public interface FavoriteListListener {
        void onError(int code, String msg);

        void onSuccess(int code, String msg, HouseFavResponseData data);
    }

    /**
     * Used by loadLivingAreas; by the time onSuccess runs, getLivingAreas already returns the new
     * list.
     */
    public interface LivingAreaListener {
        void onError(int code, String msg);

        void onSuccess(int code, String msg, LivingAreaResponseData data);
    }

    /**
     * action tags the originating call, such as "favitor", "comment", "publishSimple",
     * "proposeTorch" or "del_contract".
     */
    public interface CommonCallback {
        void onFailure(int code, String msg, String action);

        void onSuccess(int code, String msg, String action);
    }

    /**
     * Used by checkPublishEnable; neither method carries the model, which callers read through
     * getPublishEnable.
     */
    public interface CheckPublishListener {
        void onFailure(int statusCode, String msg);

        void onSuccess(int statusCode, String msg);
    }

    /**
     * Used by searchCommunities, searchCommunitiesAsync and searchCommunitiesNear; only in the
     * last one does msg come from the client's status text.
     */
    public interface CommunitySearchListener {
        void onError(int code, String msg);

        void onSuccess(int code, String msg, SearchCommunityResponseData data);
    }

    /**
     * Used by loadSearchParams. onError can carry 1004 for a null response, and onSuccess runs
     * even when saving the parameters failed.
     */
    public interface SearchParamsListener {
        void onError(int code, String msg);

        void onSuccess(int code, String msg, SearchHouseParamsResponseData data);
    }

    /**
     * Used by loadHotLocals; on a null response the message is empty text and data is null.
     */
    public interface HotLocalListener {
        void onError(int code, String msg);

        void onSuccess(int code, String msg, SearchHouseHotLocalResponseData data);
    }

    /**
     * count is the new-house count, 0 when the response has none.
     */
    public interface NewHouseNumListener {
        void onError(int code, String msg);

        void onSuccess(int code, String msg, int count);
    }

    /**
     * number is the data from the first request, the number to dial; msg is the message from the
     * record request.
     */
    public interface PhoneCallListener {
        void onError(int code, String msg);

        void onCallNumber(int code, String msg, String number);
    }

    /**
     * data is null when the request itself failed.
     */
    public interface PublishFinishListener {
        void onFailure(int code, String msg, PublishHouseFinishResponseData data);

        void onSuccess(int code, String msg, PublishHouseFinishResponseData data);
    }
}
