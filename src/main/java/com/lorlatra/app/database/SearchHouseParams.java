package com.lorlatra.app.database;

import de.greenrobot.dao.DaoException;
import java.util.List;

/**
 * Entity mapped to table "SEARCH_HOUSE_PARAMS": the update times of the search filters of one city.
 * The regions, areas, subway lines and stations are to-many lists joined on city_id.
 */
public class SearchHouseParams {

    private String city_id;
    private String regiontime;
    private String localtime;
    private String linetime;
    private String stationtime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SearchHouseParamsDao myDao;

    private List<SearchHouseParamsRegion> regionlist;
    private List<SearchHouseParamsLocal> locallist;
    private List<SearchHouseParamsLine> linelist;
    private List<SearchHouseParamsStation> stationlist;

    public SearchHouseParams() {
    }

    public SearchHouseParams(String city_id) {
        this.city_id = city_id;
    }

    public SearchHouseParams(String city_id, String regiontime, String localtime, String linetime,
            String stationtime) {
        this.city_id = city_id;
        this.regiontime = regiontime;
        this.localtime = localtime;
        this.linetime = linetime;
        this.stationtime = stationtime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSearchHouseParamsDao() : null;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getRegiontime() {
        return regiontime;
    }

    public void setRegiontime(String regiontime) {
        this.regiontime = regiontime;
    }

    public String getLocaltime() {
        return localtime;
    }

    public void setLocaltime(String localtime) {
        this.localtime = localtime;
    }

    public String getLinetime() {
        return linetime;
    }

    public void setLinetime(String linetime) {
        this.linetime = linetime;
    }

    public String getStationtime() {
        return stationtime;
    }

    public void setStationtime(String stationtime) {
        this.stationtime = stationtime;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SearchHouseParamsRegion> getRegionlist() {
        if (regionlist == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SearchHouseParamsRegionDao targetDao = daoSession.getSearchHouseParamsRegionDao();
            List<SearchHouseParamsRegion> regionlistNew = targetDao._querySearchHouseParams_Regionlist(city_id);
            synchronized (this) {
                if(regionlist == null) {
                    regionlist = regionlistNew;
                }
            }
        }
        return regionlist;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SearchHouseParamsLocal> getLocallist() {
        if (locallist == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SearchHouseParamsLocalDao targetDao = daoSession.getSearchHouseParamsLocalDao();
            List<SearchHouseParamsLocal> locallistNew = targetDao._querySearchHouseParams_Locallist(city_id);
            synchronized (this) {
                if(locallist == null) {
                    locallist = locallistNew;
                }
            }
        }
        return locallist;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SearchHouseParamsLine> getLinelist() {
        if (linelist == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SearchHouseParamsLineDao targetDao = daoSession.getSearchHouseParamsLineDao();
            List<SearchHouseParamsLine> linelistNew = targetDao._querySearchHouseParams_Linelist(city_id);
            synchronized (this) {
                if(linelist == null) {
                    linelist = linelistNew;
                }
            }
        }
        return linelist;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SearchHouseParamsStation> getStationlist() {
        if (stationlist == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SearchHouseParamsStationDao targetDao = daoSession.getSearchHouseParamsStationDao();
            List<SearchHouseParamsStation> stationlistNew = targetDao._querySearchHouseParams_Stationlist(city_id);
            synchronized (this) {
                if(stationlist == null) {
                    stationlist = stationlistNew;
                }
            }
        }
        return stationlist;
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
