package com.jalneria.activity;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final ShopPopupDialog	dialog;

	DialogDismissListener(ShopPopupDialog shopPopupDialog)
	{
		dialog = shopPopupDialog;
	}

	public final void onClick(View view)
	{
		// Dismisses whatever dialog shop.vipRefreshDialog holds, not the dialog field directly.
		dialog.shop.vipRefreshDialog.dismiss();
	}
}
