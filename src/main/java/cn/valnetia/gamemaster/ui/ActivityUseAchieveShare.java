/*
 * Share screen for the top game: it reads the game name from the launching intent and wires five
 * share buttons to onClick. onClick maps the clicked button to a ShareType and passes that type,
 * this activity, the name and the shared observer to GameMasterShareManager.topGameShare.
 */
package cn.valnetia.gamemaster.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.share.GameMasterShareManager;
import cn.valnetia.gamemaster.share.GameMasterShareManager.ShareType;
import cn.valnetia.gamemaster.share.ShareObserver;

public class ActivityUseAchieveShare extends Activity implements View.OnClickListener {

	String topGameName = null;
	/**
	 * One observer instance is created with this activity and reused for every share request.
	 */
	public ShareObserver shareObserver = new ShareResultObserver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_achieve_share);

		// Null when the intent has no such extra; onClick replaces that with an empty string.
		topGameName = getIntent().getStringExtra("top_game_name");

		findViewById(R.id.achieve_share_weibo).setOnClickListener(this);
		findViewById(R.id.achieve_share_weixin).setOnClickListener(this);
		findViewById(R.id.achieve_share_friend).setOnClickListener(this);
		findViewById(R.id.achieve_share_qq).setOnClickListener(this);
		findViewById(R.id.achieve_share_qqzone).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		GameMasterShareManager shareManager = GameMasterShareManager.getInstance();
		// Stays UnDefined when the id matches none of the five buttons, and is still passed to
		// topGameShare.
		ShareType type = ShareType.UnDefined;
		switch(v.getId()){
		case R.id.achieve_share_weibo:
			type = ShareType.ShareToSina;
			break;
		case R.id.achieve_share_weixin:
			type = ShareType.ShareToWeixin;
			break;
		case R.id.achieve_share_friend:
			type = ShareType.ShareToFriends;
			break;
		case R.id.achieve_share_qq:
			type = ShareType.ShareToQQ;
			break;
		case R.id.achieve_share_qqzone:
			type = ShareType.ShareToZone;
			break;
		}
		// The empty string is stored in the field, so later clicks skip this replacement.
		if(this.topGameName == null){
			this.topGameName = "";
		}
		shareManager.topGameShare(type, this, this.topGameName, shareObserver);
	}


}
