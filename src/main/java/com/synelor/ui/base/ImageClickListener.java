/*
 * Click handler that GalleryItemFragment attaches to its full-size image. It switches on the
 * clicked view's id: the image id starts the puzzle for the page's level when that level is open,
 * and the other ids map to wallpaper, save and share actions on the page's image.
 */
package com.synelor.ui.base;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;

import com.cydanix.puzzle.wwe.AppConfig;
import com.cydanix.puzzle.wwe.GameConfig;
import com.cydanix.puzzle.wwe.PuzzleActivity;
import com.cydanix.puzzle.wwe.R;
import com.cydanix.puzzle.wwe.SaveUtils;
import com.synelor.util.AssetUtils;

import java.io.IOException;

final class ImageClickListener implements View.OnClickListener {
	final GalleryItemFragment fragment;
ImageClickListener(GalleryItemFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()){
		case R.id.ivPuzzle: 
		case R.id.ibpuzzle:
			int level=fragment.position;
			// Pages are 0-based and levels 1-based. The page opens when coins >= position, so with
			// coins 2, page 2 starts level 3 and page 3 is ignored without a message.
			if(GameConfig.loadGame().coins>=fragment.position){
				Intent intent=new Intent(fragment.getActivity(),PuzzleActivity.class);
				intent.putExtra("level",level+1);
				// Started from the fragment, so the result under request code
				// AppConfig.soundStreams is delivered to the fragment.
				fragment.startActivityForResult(intent, AppConfig.soundStreams);
				fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		case R.id.ibsetwallpaper:
			try {
				WallpaperManager wpm=WallpaperManager.getInstance(fragment.getActivity());
				// The bitmap is loaded from item.second when clicked. An IOException from
				// setBitmap becomes the failure toast.
				wpm.setBitmap(AssetUtils.loadBitmap(fragment.getActivity(), fragment.item.second));
				fragment.showToast(fragment.getString(R.string.alertsetwallpapersecc));
			} catch (IOException e1) {
				fragment.showToast(fragment.getString(R.string.alertfails));
			}
			 
			break;
		case R.id.ibsavesd:
			// A null return means saving failed. Otherwise the returned path goes to scanMediaFile
			// and replaces {sdcardfn} in the success message.
			String fn=SaveUtils.saveImage(fragment.item.second,fragment.getActivity());
			if(fn!=null){
				SaveUtils.scanMediaFile(fragment.getActivity(), fn);
				fragment.showToast(fragment.getResources().getString(R.string.alertsavesecc).replace("{sdcardfn}", fn));
			}else{
				fragment.showToast(fragment.getResources().getString(R.string.alertsavefail));
			}
			break;
		case R.id.ibshare:
			SaveUtils.shareImage(fragment.item.second);
			
			
			break;
		}
		
	}

}
