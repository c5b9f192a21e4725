/*
 * Binds HouseCertificateModel entries to rows of layout_item_house_license. Each row shows an
 * address line and one of three certificate states: a remote image that Picasso loads from a URL
 * built by DownloadPaths, a local file loaded by its path, or an upload prompt. A positive
 * uploading value then overrides part of that choice by showing the logo container and hiding the
 * upload and edit controls. setLicenses swaps in a new list and calls notifyDataSetChanged so the
 * list redraws.
 */
package com.lorlatra.fangdong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.util.NumberUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import li.zhixiang.lframework.database_dao.HouseCertificateModel;

public class HouseLicenseAdapter extends BaseAdapter {
	private Context context;

	private LayoutInflater inflater;
	private List<HouseCertificateModel> licenses;

	public HouseLicenseAdapter(Context context,
			List<HouseCertificateModel> licenses) {
		super();
		this.context = context;
		// The list is kept by reference with no null check, so getCount and getView need a
		// non-null list to be set here or through setLicenses.
		this.licenses = licenses;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return licenses.size();
	}

	public void setLicenses(List<HouseCertificateModel> licenses) {
		this.licenses = licenses;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end yields null instead of throwing.
		return position < licenses.size() ? licenses.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseLicenseAdapter.LicenseViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_item_house_license,
					null);
			holder = new HouseLicenseAdapter.LicenseViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HouseLicenseAdapter.LicenseViewHolder) convertView
					.getTag();
		}

		final HouseCertificateModel model = licenses.get(position);

		if (model != null) {
			// Local name, community name and bedroom are each passed through
			// NumberUtils.toSafeString and joined with two spaces between them.
			String addressValue = NumberUtils.toSafeString(model.getLocal_name()) + "  "
					+ NumberUtils.toSafeString(model.getCommunity_name()) + "  "
					+ NumberUtils.toSafeString(model.getBedroom());

			holder.addressView.setText(addressValue);

			// A server path takes priority over a local file. The upload prompt is shown and the
			// image hidden only when neither is set.
			if (NumberUtils.isNotEmpty(model.getHouse_certificate())) {
				holder.licenseImage.setVisibility(View.VISIBLE);
				holder.uploadLayout.setVisibility(View.GONE);
				holder.editImage.setVisibility(View.VISIBLE);
				String imageUrl = DownloadPaths.getDownloadUrl(context,
						model.getHouse_certificate());
				// fit() sizes the decoded image to the ImageView's measured bounds and centerCrop
				// fills it; noFade and noPlaceholder skip the fade-in and any placeholder while
				// loading.
				Picasso.with(context).load(imageUrl).noFade().noPlaceholder()
						.fit().centerCrop().into(holder.licenseImage);
			} else if (NumberUtils.isNotEmpty(model.getLocal_file())) {
				holder.licenseImage.setVisibility(View.VISIBLE);
				holder.uploadLayout.setVisibility(View.GONE);
				holder.editImage.setVisibility(View.VISIBLE);

				Picasso.with(context)
						.load("file:///" + model.getLocal_file()).noFade()
						.noPlaceholder().fit().centerCrop()
						.into(holder.licenseImage);
			} else {
				holder.licenseImage.setVisibility(View.GONE);
				holder.uploadLayout.setVisibility(View.VISIBLE);
				holder.editImage.setVisibility(View.GONE);
			}
			// Checked after the image branch, so an upload in progress hides the upload prompt and
			// edit icon whatever the image state, while the image visibility set above is left
			// alone.
			if (NumberUtils.toInteger(model.getUploading()) > 0) {
				holder.logoContainer.setVisibility(View.VISIBLE);
				holder.uploadLayout.setVisibility(View.GONE);
				holder.editImage.setVisibility(View.GONE);
			} else {
				// Only the logo is reset here; upload and edit visibility stay as the image branch
				// set them.
				holder.logoContainer.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Caches the row's address text, certificate image, upload prompt, edit icon and uploading
	 * logo container.
	 */
	public class LicenseViewHolder {
		public final TextView addressView;
		public final ImageView licenseImage;
		public final LinearLayout uploadLayout;
		public final ImageView editImage;
		public final RelativeLayout logoContainer;
		public final View root;

		public LicenseViewHolder(View root) {
			addressView = (TextView) root.findViewById(R.id.txt_house_address);
			licenseImage = (ImageView) root
					.findViewById(R.id.img_house_license);
			uploadLayout = (LinearLayout) root
					.findViewById(R.id.layout_upload_img);
			editImage = (ImageView) root
					.findViewById(R.id.img_edit_house_license);
			logoContainer = (RelativeLayout) root
					.findViewById(R.id.layout_logo_container);
			this.root = root;
		}
	}
}
