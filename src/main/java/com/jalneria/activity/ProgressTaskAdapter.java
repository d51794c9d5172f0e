package com.jalneria.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jalneria.R;
import com.jalneria.data.ProgressTaskData;
import com.jalneria.download.Config;
import com.jalneria.download.RequestUtils;
import com.jalneria.download.StringCodec;
import com.jalneria.webservice.JsonRequeatThreadGetResult;

import java.util.List;

public final class ProgressTaskAdapter extends BaseAdapter {
	final TaskActivity activity;
	private List<ProgressTaskData> items;
	private Context context;

	public ProgressTaskAdapter(TaskActivity taskActivity, List items,
			Context context) {
		this.activity = taskActivity;
		this.items = items;
		this.context = context;
	}

	/**
	 * 提交任务完成事件
	 */
	public final void submitTaskAction(String type) {

		// The user id comes from the activity's prefs, defaulting to 0 when absent, and is encoded
		// and then transformed before it goes into the query.
		String uidx = String.valueOf(StringCodec.transform(StringCodec
				.encode(String.valueOf(this.activity.prefs.getInt(
						"id", 0)))));

		// The token is the MD5 of the URL and parameters wrapped in these bracket markers; the
		// sent URL drops the markers and appends that token, so both strings are built from the
		// same parts in the same order.
		String requestParamsWithKey = "{[(*" + Config.baseUrl
				+ Config.doTaskGrowPath + "uidx=" + uidx + "&type=" + type
				+ "&productId=" + Config.productId + "*)]}";
		String token = RequestUtils.md5(requestParamsWithKey);
		String requestParams = Config.baseUrl + Config.doTaskGrowPath
				+ "uidx=" + uidx + "&type=" + type + "&productId="
				+ Config.productId + "&token=" + token;

		new Thread(new JsonRequeatThreadGetResult(this.activity.context,
				this.activity.app, this.activity.resultHandler, requestParams,
				Config.todoProgressTaskResultKey)).start();
	}

	/**
	 * Replaces the backing list and calls notifyDataSetChanged so the list view rebinds its rows.
	 */
	public final void setTasks(List<ProgressTaskData> tasks) {
		this.items = tasks;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup viewGroup) {
		ProgressTaskData item = (ProgressTaskData) getItem(position);
		ProgressTaskViewHolder holder = null;
		// Rows are recycled: a new row is inflated and its three views are cached in a holder
		// stored as the row's tag, while a reused row takes its holder back from the tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater
					.inflate(R.layout.task_item_progress, null);
			holder = new ProgressTaskViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.task_item_progress_title_label);
			holder.coinView = (TextView) convertView
					.findViewById(R.id.task_item_progress_coin_label);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.task_item_progress_button);
			convertView.setTag(holder);
		} else {
			holder = (ProgressTaskViewHolder) convertView.getTag();
		}

		if (item != null) {
			holder.titleView.setText(item.getEnName());
			holder.coinView.setText(String.valueOf(item.getGoldcoin()));
			// A state other than 0, -1 or 1 sets no background, so a recycled row keeps the one
			// left by its previous item.
			if (item.getIsget() == 0) {
				//立即领取
				holder.actionButton
						.setBackgroundResource(R.drawable.progress_task_button_go_in_gp_normal);

			} else if (item.getIsget() == -1) {
				//完成任务

				holder.actionButton
						.setBackgroundResource(R.drawable.progress_task_button_done_in_gp_normal);

			} else if (item.getIsget() == 1) {

				//已领取

				holder.actionButton
						.setBackgroundResource(R.drawable.progress_task_button_claimed_in_gp_normal);

			}

			// A new listener is set on each bind so the button acts on the item now shown, not on
			// the one a recycled row held before.
			holder.actionButton
					.setOnClickListener(new ProgressTaskButtonListener(this, item));

		}
		return convertView;
	}
}
