/*
 * Reacts to a search client's fetch lifecycle on behalf of a VideoFragment. onStart creates and
 * shows the progress dialog that onFinish dismisses, so onFinish depends on onStart having run
 * first. onSuccess moves the client to the next page, appends the fetched items to the fragment's
 * adapter, and shows or hides the "more" button.
 */
package com.synelor.ui.base;

import android.app.ProgressDialog;
import android.view.View;

import com.YouTubeAndroid.libs.YouTubeData;
import com.YouTubeAndroid.libs.YouTubeSearchClient.OnFetchResultListener;
import com.synelor.util.Logger;

final class VideoSearchListener implements OnFetchResultListener
{
	final VideoFragment fragment;
	
	VideoSearchListener(VideoFragment fr){
		fragment=fr;
	}
	
	@Override
	public final void onFailure(int statusCode, String error) {
		fragment.showToast("Fetch Youtube list fail.");
		Logger.log("VideoAdapter", "onFailure==>" + statusCode + "," + error);
	}

	@Override
	public final void onFinish() {
		fragment.progressDialog.dismiss();
	}
	
	@Override
	public final void onStart() {
		fragment.progressDialog = new ProgressDialog(fragment.getActivity());
		fragment.progressDialog.setIndeterminate(true);
		fragment.progressDialog.setMessage("Loading Youtube...");
		fragment.progressDialog.show();
	}

	@Override
	public final void onSuccess(YouTubeData data) {
		Logger.log("VideoAdapter", data.totalItems + "," + data.startIndex + "," + data.itemsPerPage);

		// Advances only while another page fits within the total: with 25 items, 10 per page and a
		// start of 1, it becomes 11, then 21; 21+10 exceeds 25, so it stays at 21.
		if (fragment.searchClient.getTotalItems() >= (fragment.searchClient.getStartIndex() + fragment.searchClient.getItemsPerPage()))
			fragment.searchClient.setStartIndex(fragment.searchClient.getStartIndex() + fragment.searchClient.getItemsPerPage());

		// A null or empty item list leaves the adapter unchanged.
		if (data.items != null && data.items.size() > 0){
			fragment.adapter.addVideos(data.items);
		}
		
		//是否显示"更多"按钮
		if((data.itemsPerPage+data.startIndex)>data.totalItems)
			fragment.moreButton.setVisibility(View.GONE);
		else{
			// This checks the response's own numbers: start 11 with 10 per page against a total of
			// 25 gives 21, which is not above 25, so the button stays.
			fragment.moreButton.setVisibility(View.VISIBLE);
		}
	}
}
