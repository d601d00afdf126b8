/*
 * Shows a list of tag categories in which position 0 is a placeholder tag inserted ahead of the
 * caller's tags, and tracks one selected position. Stepping with setPreviousSelected and
 * setNextSelected wraps around the list but passes over the placeholder. viewSparse maps each
 * position to the row view currently bound there. setFocus uses it to repaint the old and the new
 * selected row directly, without a rebind, and getView keeps that map current. setValues must run
 * first, since the list and the map start null.
 */
package cn.tellarel.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellarel.protobuf.Liveinfo;
import cn.tellarel.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveChannelTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Liveinfo.StationTagInfo> types;
    /**
     * Index into types, where 0 is the placeholder and caller tags start at 1.
     */
    private int currentItemPosition;

    /**
     * Rows are cast to LinearLayout, so the item layout's root must be one.
     */
    private SparseArray<LinearLayout> viewSparse;

    public LiveChannelTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 初始化内容
     */
    public void setValues(List<Liveinfo.StationTagInfo> tagInfos) {
        // A new list is built each time, so the caller's list is left unchanged.
        types = new ArrayList<>();


        // The placeholder has code -1 and an empty name, so its row shows blank text.
        Liveinfo.StationTagInfo.Builder  tagInfo=Liveinfo.StationTagInfo.newBuilder();
        Liveinfo.TagInfo.Builder tagBuilder = Liveinfo.TagInfo.newBuilder();
        tagBuilder.setCode(-1);
        tagBuilder.setName("");

        tagInfo.setTag(tagBuilder.build());


        types.add(0, tagInfo.build());
        // A caller tag at index i ends up at position i + 1.
        types.addAll(tagInfos);

        // Selection returns to the placeholder, and row references from any earlier list are
        // dropped; the shown rows are bound again and recorded anew.
        currentItemPosition = 0;
        viewSparse = new SparseArray<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    /**
     * 获取当前选中的数据节点
     */
    public Liveinfo.StationTagInfo getCurrentItem(){
        // Right after setValues this returns the placeholder, until the selection moves.
        return types.get(currentItemPosition);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 选中上一个
     */
    public void setPreviousSelected() {
        // The old row is cleared before the index changes, because setFocus works on whatever
        // currentItemPosition holds.
        setFocus(false);
        // Adding getCount keeps the left side non-negative; with 5 entries, from 3 this gives
        // (3+5-1)%5 = 2, and from 1 it gives 0, which then jumps to 4.
        currentItemPosition = (currentItemPosition + getCount() - 1) % getCount();
        if (currentItemPosition == 0) {//跳过第一个
            currentItemPosition = getCount() - 1;
        }
        setFocus(true);
    }

    /**
     * 选中下一个
     */
    public void setNextSelected() {
        setFocus(false);
        // With 5 entries, from 4 this gives (4+5+1)%5 = 0, which the next check turns into 1.
        currentItemPosition = (currentItemPosition + getCount() + 1) % getCount();
        if (currentItemPosition == 0) {//跳过第一个
            currentItemPosition++;
        }
        setFocus(true);
    }

    /**
     * 设置当前选中
     */
    public void setCurrentItem(int position) {
        // Unlike the stepping methods, this does no skipping or range check, so position 0 can be
        // chosen here.
        setFocus(false);
        currentItemPosition = position;
        setFocus(true);
    }

    /**
     * 设置单个item的选中效果
     * @param flag 设置为true，表示获取焦点，false为移去焦点
     */
    public void setFocus(boolean flag) {
        // Only positions whose row is shown are recorded; getView highlights the others when
        // they are bound.
        LinearLayout layout = viewSparse.get(currentItemPosition);
        if (layout == null) {
            return;
        }
        if (flag) {
            // A color resource id is passed as the background resource, so one resource name
            // serves for both.
            layout.setBackgroundResource(ResourceUtil.getColorId(context,"backgroundColor1"));
        } else {
            layout.setBackgroundResource(ResourceUtil.getColorId(context,"blank"));
        }
    }

    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(ResourceUtil.getLayoutId(context, "live_channel_type_item"), null);
            holder.typeTv = (TextView) convertView.findViewById(ResourceUtil.getId(context, "live_channel_type"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row leaves the position it was recorded under before.
            int oldIndex = viewSparse.indexOfValue((LinearLayout) convertView);
            if (oldIndex >= 0) {
                viewSparse.removeAt(oldIndex);
            }
        }
        // Each row is recorded under the position it is bound to now.
        viewSparse.put(position, (LinearLayout) convertView);
        holder.typeTv.setText(types.get(position).getTag().getName());
        // Every bind sets the background, so a recycled row never keeps another position's
        // highlight.
        convertView.setBackgroundResource(ResourceUtil.getColorId(context,
                position == currentItemPosition ? "backgroundColor1" : "blank"));

        return convertView;
    }

    /**
     * Cached in each row's tag so that binding does not look the text view up again.
     */
    class ViewHolder {
        TextView typeTv;
    }

}
