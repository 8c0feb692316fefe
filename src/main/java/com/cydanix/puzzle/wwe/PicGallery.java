/*
 * Picture gallery with two layouts chosen by viewMode: a list whose items respond to clicks, or a
 * horizontal Gallery with save and set-wallpaper buttons. showContent reloads the saved game data
 * and rebuilds the whole content view; onCreate and onResume both call it. onPause writes viewMode
 * back to GameConfig, and onCreate reads it from there. Banner ads follow the same AdHub-or-AdMob
 * choice used on the other gallery screen.
 */
package com.cydanix.puzzle.wwe;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.synelor.AdManager.AdHub;
import com.synelor.AdManager.AdSite;
import com.synelor.model.ScoreData;
import com.synelor.model.TextTriple;
import com.synelor.ui.base.BaseFragmentActivity;

import java.util.List;

public class PicGallery extends BaseFragmentActivity {
  List<TextTriple> pictures;
  ScoreData picModel;
  
  /**
   * 0 means list layout; any other value means the Gallery layout.
   */
  int viewMode = 0;
  
  /**
   * Calls setContentView on every run, so the header and every listener are rebuilt each time, and
   * setupHeader must come after it to find the new layout's views.
   */
  final void showContent() {
    picModel = GameConfig.loadGame();
    if(viewMode == 0) {
      // list mode
      setContentView(R.layout.picgallery);
      setupHeader();
      
      ListView gv = (ListView)findViewById(R.id.gridview);
      gv.setAdapter(new PicListAdapter(this, this));
      gv.setOnItemClickListener(new ItemClickListener(this)); 
    } else {
     // view mode
     setContentView(R.layout.picgalleryview);
     setupHeader();
     Gallery gallery = (Gallery)findViewById(R.id.gridview);
     gallery.setAdapter(new PicGalleryAdapter(this, this));

     ImageButton ibSave = (ImageButton) findViewById(R.id.ibsavesd);
     // Both buttons start with an Integer tag of 0, and both are handed to the selection listener.
     ibSave.setTag(Integer.valueOf(0));
     ibSave.setOnClickListener(new SavePicListener(this));

     ImageButton ibSet = (ImageButton) findViewById(R.id.ibsetwallpaper);
     ibSet.setTag(Integer.valueOf(0));
     ibSet.setOnClickListener(new SetWallpaperListener(this));
     
     gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this, ibSave, ibSet));
     gallery.setOnItemClickListener(new ItemClickListener(this));
    }
  
    // banner
    if(GameConfig.isPastLaunchDate()) {
      // The banner container is looked up in whichever layout was just set.
      LinearLayout ll = (LinearLayout) findViewById(R.id.lladlayer);
      
      // A null AdHub order for the Gallery site means a direct AdMob banner, and only when isAdmob
      // holds.
      if (AdHub.getAdSiteOrder(AdSite.Gallery) == null) {
        if (GameConfig.isAdmob()) {
            AdView adView = new AdView(this, AdSize.BANNER, GameConfig.getAdmobId());
            ll.addView(adView);
            AdRequest adRequest = new AdRequest();
            adView.loadAd(adRequest);
        }
      } else {
        new AdHub(AdSite.Gallery).ShowAd(this, (LinearLayout) findViewById(R.id.lladlayer));
      }
    }
  }
  
  private void setupHeader() {
    // return button
    ImageButton ibReturn = (ImageButton) findViewById(R.id.ibReturn);
    ibReturn.setOnClickListener(new PicReturnListener(this));
    
    // the switch button
    ImageButton ibSwitch = (ImageButton) findViewById(R.id.ibSwitch);
    
    if(viewMode == 1) {
      ibSwitch.setImageResource(R.drawable.btn_list_mode);
    } else {
      ibSwitch.setImageResource(R.drawable.btn_gallery_mode);
    }
    
    ibSwitch.setOnClickListener(new PicSwitchListener(this));
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    pictures = GameConfig.getGameImages();
    // viewMode starts from the mode stored by an earlier onPause.
    viewMode = GameConfig.getMode();
    
    showContent(); 
  }
  
  @Override
  protected void onPause() { 
    super.onPause();
    // Stores the current mode so the next onCreate starts in the same layout.
    GameConfig.setMode(viewMode);
  }
  
  @Override
  public void onResume() { 
    super.onResume();
    // onCreate already called showContent, so the first display builds the content twice.
    showContent(); 
  }
}
