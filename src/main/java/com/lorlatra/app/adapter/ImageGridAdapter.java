/*
 * Fills a photo grid from a list of ImageModel, capped at nine images, with an extra add cell at
 * the end in normal mode. In select mode the add cell is dropped, and each image shows a mask plus
 * a select mark driven by its checked flag. In normal mode an upload logo shows for images whose
 * upload count is above zero. The two view kinds are told apart by their tag: image cells carry a
 * GridItemHolder and the add cell carries an empty string.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.http.DownloadPaths;
import com.lorlatra.app.view.SquareImageView;
import com.lorlatra.fangdong.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	public class GridItemHolder {
		public SquareImageView previewView;
		public SquareImageView maskView;
		public ImageView selectMarkView;
		public RelativeLayout uploadLogoContainer;
	}

	private List<ImageModel> images;
	private Context context;
	private LayoutInflater inflater;

	private boolean selectMode = false;

	public ImageGridAdapter(Context c) {
		inflater = LayoutInflater.from(c);
		this.context = c;
	}

	/**
	 * Examples: 3 images in normal mode give 1 + 3 = 4 cells, the last being the add cell; 9 or
	 * more images give exactly images.size() with no add cell; select mode with 3 images gives 3;
	 * normal mode with a null list gives 1, the add cell alone.
	 */
	public int getCount() {
		int total;
		if (selectMode) {
			total = 0;
		} else {
			total = 1;
		}

		if (images != null) {
			if (images.size() < 9) {
				total = total + images.size();
			} else {
				total = images.size();
			}
		}

		return total;
	}

	public Object getItem(int i) {
		if (images != null && i < images.size()) {
			return images.get(i);
		}
		return null;
	}

	public long getItemId(int i) {
		return i;
	}

	public void setImages(List<ImageModel> values) {
		images = values;
		this.notifyDataSetChanged();
	}

	public void setSelectMode(boolean value) {
		selectMode = value;
		this.notifyDataSetChanged();
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		ImageModel model;
		GridItemHolder holder = null;
		
		
		boolean isMaxReached = false;
		if (images != null && images.size() >= 9){
			isMaxReached = true;
		}

		// This test mirrors getCount: the last index is the add cell only when not in select mode
		// and fewer than nine images exist.
		if (i == getCount() - 1 && !selectMode && !isMaxReached) {
			
			// the "add" cell reuses any view that is not an image cell
			if (view == null || view.getTag() instanceof GridItemHolder) {
				view = inflater.inflate(R.layout.image_add_grid_layout,
	 						viewgroup, false);					
					view.setTag("");
			}
			
		} else {
			// A view tagged with the add cell's empty string fails the instanceof test and is
			// re-inflated as an image cell.
			if (view == null || (!(view.getTag() instanceof GridItemHolder))) {
				view = inflater.inflate(R.layout.image_grid_layout, viewgroup,
						false);
				holder = new GridItemHolder();
				holder.previewView = (SquareImageView) view
						.findViewById(R.id.img_house_preview);
				holder.maskView = (SquareImageView) view
						.findViewById(R.id.img_mask);
				holder.selectMarkView = (ImageView) view
						.findViewById(R.id.img_select_mark);
				holder.uploadLogoContainer = (RelativeLayout) view.findViewById(R.id.layout_logo_container);
				view.setTag(holder);
			} else {
				if (view.getTag() instanceof GridItemHolder) {
					holder = (GridItemHolder) view.getTag();
				}
			}
			
			if (selectMode) {
				holder.maskView.setVisibility(View.VISIBLE);
				holder.selectMarkView.setVisibility(View.VISIBLE);
			} else {
				holder.maskView.setVisibility(View.GONE);	
				holder.selectMarkView.setVisibility(View.GONE);
			}
			
			model = images.get(i);		
            // Images with a server path load through DownloadPaths; otherwise the local file path
            // is loaded as a file URI.
            if (model.getImg() != null) {
    			String imageUrl = DownloadPaths.getDownloadUrl(context, model.getImg());
    			Picasso.with(context).load(imageUrl).noFade().noPlaceholder().fit().centerCrop().into(holder.previewView);    			
            } else {
            	Picasso.with(context).load("file:///" + model.getLocalfile()).noFade().noPlaceholder().fit().centerCrop().into(holder.previewView);
            }       
            
            if (selectMode) {
            	holder.uploadLogoContainer.setVisibility(View.GONE);
            	// A null checked flag counts as unchecked.
            	if (model.getChecked() != null && model.getChecked() == true) {
            		holder.selectMarkView.setVisibility(View.VISIBLE);
            	} else {
            		holder.selectMarkView.setVisibility(View.GONE);
            	}
            } else {
            	if (model.getUpload() != null && model.getUpload() > 0) {
            		holder.uploadLogoContainer.setVisibility(View.VISIBLE);
            	} else {
            		holder.uploadLogoContainer.setVisibility(View.GONE);
            	}
            }
		}


		return view;
	}
}
