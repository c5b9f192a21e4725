package com.lorlatra.app.database;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Entity bound to a greenDAO session. Delete, update, refresh and the image list work only after
 * __setDaoSession has run with a non-null session.
 */
public class PublishHouseDetailStatus implements Serializable {

	private String tid;

	private Integer certify_over;

	private Integer img_over;

	private Integer info_over;

	private Integer more_over;

	private Integer rent_over;

	private Integer show_certify;

	private Integer step;

	/**
	 * Transient, so a deserialized copy has no session and stays detached until a session is
	 * attached again.
	 */
	private transient DaoSession daoSession;
	private transient PublishHouseDetailStatusDao myDao;

	/**
	 * Null means not loaded yet. The first getTorch_img_list call fills it, and
	 * resetTorch_img_list clears it again.
	 */
	private List<ImageModel> torch_img_list;

	public PublishHouseDetailStatus() {
	}

	public PublishHouseDetailStatus(String tid) {
		this.tid = tid;
	}

	public PublishHouseDetailStatus(String tid, Integer certify_over,
			Integer img_over, Integer info_over, Integer more_over,
			Integer rent_over, Integer show_certify, Integer step) {
		this.tid = tid;
		this.certify_over = certify_over;
		this.img_over = img_over;
		this.info_over = info_over;
		this.more_over = more_over;
		this.rent_over = rent_over;
		this.show_certify = show_certify;
		this.step = step;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// A null session also clears myDao, so later delete, update and refresh calls throw.
		myDao = daoSession != null ? daoSession
				.getPublishHouseDetailStatusDao() : null;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public Integer getCertify_over() {
		return certify_over;
	}

	public void setCertify_over(Integer certify_over) {
		this.certify_over = certify_over;
	}

	public Integer getImg_over() {
		return img_over;
	}

	public void setImg_over(Integer img_over) {
		this.img_over = img_over;
	}

	public Integer getInfo_over() {
		return info_over;
	}

	public void setInfo_over(Integer info_over) {
		this.info_over = info_over;
	}

	public Integer getMore_over() {
		return more_over;
	}

	public void setMore_over(Integer more_over) {
		this.more_over = more_over;
	}

	public Integer getRent_over() {
		return rent_over;
	}

	public void setRent_over(Integer rent_over) {
		this.rent_over = rent_over;
	}

	public Integer getShow_certify() {
		return show_certify;
	}

	public void setShow_certify(Integer show_certify) {
		this.show_certify = show_certify;
	}

	public Integer getStep() {
		return step;
	}

	public void setStep(Integer step) {
		this.step = step;
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<ImageModel> getTorch_img_list() {
		if (torch_img_list == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			// The query runs outside the lock, so two threads may both query.
			List<ImageModel> torch_img_listNew = daoSession
					.getImageModelDao()
					._queryPublishHouseDetailStatus_Torch_img_list(tid);
			// Only the first stored result is kept; a concurrent later result is dropped so all
			// callers share one list.
			synchronized (this) {
				if (torch_img_list == null) {
					torch_img_list = torch_img_listNew;
				}
			}
		}
		return torch_img_list;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetTorch_img_list() {
		torch_img_list = null;
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
	public void delete() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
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
