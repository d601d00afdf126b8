/*
 * Shows a list of station records, one row per station with its name and numeric code, and tints
 * the row whose id matches the current station. setValues replaces the list and setCurrStationInfo
 * replaces the current station; each calls notifyDataSetChanged, which makes getView bind the
 * shown rows again. setValues must come before the adapter is first asked for its count, since
 * getCount reads the list directly.
 */
package cn.tellarel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tellarel.protobuf.Liveinfo;
import cn.tellarel.utils.ResourceUtil;

import java.util.List;

public class LiveChannelStationAdapter extends BaseAdapter {



    /**
     * Caches the row's two text views in the row's tag, so a recycled row skips the findViewById
     * lookups; position is rewritten on every bind.
     */
    class ViewHolder {
        int position;
        TextView name;
        TextView num;
    }

    private LayoutInflater mInflater;
    private List<Liveinfo.StationInfo> mLiveItems;
    private Context mContext;

    private Liveinfo.StationInfo currStationInfo;

    public LiveChannelStationAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear only
     * after another notify.
     */
    public void setValues(List<Liveinfo.StationInfo> items) {
        mLiveItems = items;
        notifyDataSetChanged();
    }

    /**
     * Passing null clears the highlight, because getView checks for null before comparing ids.
     */
    public void setCurrStationInfo(Liveinfo.StationInfo mStationInfo) {
        currStationInfo = mStationInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLiveItems.size();
    }

    @Override
    public Liveinfo.StationInfo getItem(int position) {
        return mLiveItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared across getView calls; it only holds the current row's holder while one call runs.
     */
    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(ResourceUtil.getLayoutId(mContext, "live_channel_station_item"), null);
            holder.name= (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "name"));
            holder.num= (TextView) convertView.findViewById(ResourceUtil.getId(mContext, "num"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Liveinfo.StationInfo item = getItem(position);
        holder.position=position;




            holder.name.setText(item.getName());
        // Every bind resets the selected state, so a recycled row never keeps a value from its
        // previous position.
        holder.name.setSelected(false);


        holder.num.setText(String.valueOf(item.getCode()));

        // Matching by id rather than by object keeps the highlight after a new list with fresh
        // objects arrives; both branches set a background so a recycled row never keeps an earlier
        // tint.
        if (currStationInfo != null && currStationInfo.getId().equals(item.getId())) {
            convertView.setBackgroundColor(0x22D2DBE7);
        } else {
            convertView.setBackgroundResource(ResourceUtil.getDrawableId(mContext, "blank"));
        }
        return convertView;
    }
}
