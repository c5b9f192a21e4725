package com.lorlatra.app.model;

/**
 * One row of the house-configuration lists: an icon, a title, the check-box drawable and whether
 * it is checked. sectionType is 1 for a group header, 2 for a notice row and 3 for a selectable
 * item.
 */
public class HouseConfigModel {
	public int houseConfigIconResId;
	public String houseConfigTitle;
	public int houseConfigCheckResId;
	public int sectionType;
	public boolean configChecked;

	public HouseConfigModel(int houseConfigIconResId, String houseConfigTitle,
			int houseConfigCheckResId, int sectionType, boolean configChecked) {
		this.houseConfigIconResId = houseConfigIconResId;
		this.houseConfigTitle = houseConfigTitle;
		this.houseConfigCheckResId = houseConfigCheckResId;
		this.sectionType = sectionType;
		this.configChecked = configChecked;
	}
}
