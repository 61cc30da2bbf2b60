package cyrabex.wxshop.activity.menu;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int which) { 
		dialog.dismiss(); 
	} 

	DismissListener(ForumWebChromeClient chromeClient)
	{
		this.chromeClient = chromeClient;
	}

	final ForumWebChromeClient chromeClient;
}
