/*
 * Shows one onboarding image per page, chosen by the index argument. On the last page it offers a
 * button that opens LandlordMainActivity and closes the host activity. Each page reports its own
 * analytics page name.
 */
package com.lorlatra.app.ui.fragment;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.lorlatra.fangdong.LandlordMainActivity;
import com.lorlatra.fangdong.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

/**
 * 引导页Fragment
 * 
 */
public class GuidelineFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Values 0 to 3 select guideline_01 to guideline_04; a missing argument gives 0, and any other
	 * value leaves the image view as the layout sets it, with no button.
	 */
	private Integer pageIndex;
	private Button goButton;
	protected String pageName = "";
	
	public static GuidelineFragment newInstance(Integer n)
	{
		GuidelineFragment fragment = new GuidelineFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", n);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		pageIndex = getArguments().getInt("index", 0);
		// Appends the index so each page is tracked on its own, for example the class name
		// followed by 2 for the third page.
		pageName = this.getClass().getName() + pageIndex;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	private Bitmap loadAssetBitmap(String fileName)
	{
		// A failure to open the asset is only logged and leaves the stream null for decoding; the
		// stream is closed after decoding only if it was opened.
		AssetManager assets = getActivity().getAssets();
		InputStream is = null;
		try {
			is = assets.open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_guideline, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.img_guideline);
		goButton = (Button) view.findViewById(R.id.btn_go);
		if (pageIndex == 0)
		{			
			Bitmap bitmap = loadAssetBitmap("guideline_01.jpg");
			imageView.setImageBitmap(bitmap);
		}
		else if (pageIndex == 1)
		{
			Bitmap bitmap = loadAssetBitmap("guideline_02.jpg");
			imageView.setImageBitmap(bitmap);
		}
		else if (pageIndex == 2)
		{
			Bitmap bitmap = loadAssetBitmap("guideline_03.jpg");
			imageView.setImageBitmap(bitmap);
		}
		else if (pageIndex == 3)
		{
			Bitmap bitmap = loadAssetBitmap("guideline_04.jpg");
			imageView.setImageBitmap(bitmap);
			// Only the fourth page shows the button and connects it to onClick.
			goButton.setVisibility(View.VISIBLE);
			goButton.setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v)
	{

		Intent mIntent = new Intent();
		mIntent.setClass(getActivity(), LandlordMainActivity.class);
		// Request code 0; the host activity is finished right afterwards, so the guide does not
		// stay in the back stack.
		startActivityForResult(mIntent, 0);
		getActivity().finish();
		
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(pageName);
	}
}
