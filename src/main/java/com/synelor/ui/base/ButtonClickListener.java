/*
 * Handles the four action buttons of a gallery page: start the puzzle for the page's level, set
 * the page's image as wallpaper, save it to storage, or share it. It reads the owning
 * GalleryItemFragment's position and item, so both must be set before any click arrives.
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

final class ButtonClickListener implements View.OnClickListener {
	final GalleryItemFragment fragment;
ButtonClickListener(GalleryItemFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()){
		case R.id.ivPuzzle: 
		case R.id.ibpuzzle:
			int level=fragment.position;
			// Page positions are 0-based and levels are 1-based. A page opens when coins is at
			// least its position, so with coins 3, pages 0 to 3 start levels 1 to 4 and page 4
			// does nothing.
			if(GameConfig.loadGame().coins>=fragment.position){
				Intent intent=new Intent(fragment.getActivity(),PuzzleActivity.class);
				intent.putExtra("level",level+1);
				// Started from the fragment with AppConfig.soundStreams as the request code, so
				// the result comes back to this fragment.
				fragment.startActivityForResult(intent, AppConfig.soundStreams);
				fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		case R.id.ibsetwallpaper:
			try {
				WallpaperManager wpm=WallpaperManager.getInstance(fragment.getActivity());
				// The bitmap is loaded from item.second at click time. If setBitmap throws
				// IOException, the failure toast is shown instead of a crash.
				wpm.setBitmap(AssetUtils.loadBitmap(fragment.getActivity(), fragment.item.second));
				fragment.showToast(fragment.getString(R.string.alertsetwallpapersecc));
			} catch (IOException e1) {
				fragment.showToast(fragment.getString(R.string.alertfails));
			}
			 
			break;
		case R.id.ibsavesd:
			// saveImage returns the saved path, or null on failure. The path is passed to
			// scanMediaFile and replaces {sdcardfn} in the success text.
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
