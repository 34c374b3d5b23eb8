/*
 * Binds each wealth record from the server reply to one row of the my_wealth_item layout: name,
 * description, a formatted time, a signed amount and an icon picked by type. The BaseQuickAdapter
 * base class calls convert once for each row it binds. convert looks up that row's views through
 * the holder, puts a bundled font on the amount and passes the timestamp to dateString. dateString
 * turns same-day and previous-day times into relative labels. The adapter starts with an empty
 * list, and rows are supplied later through the base class.
 */
package com.lanvonix.gphone.jiaoyan.business.my_wealth.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.my_wealth.network.GetWealthResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MyWealthAdapter extends BaseQuickAdapter<GetWealthResponse.Data.ListItem,BaseViewHolder> {

    /**
     * Used for resources, the asset manager and colors, so it must be a context that has them,
     * such as the hosting activity.
     */
    private Context mContext;

    /**
     * These fields are overwritten on every convert call and only point at the views of the row
     * bound last; each row gets its own views from its holder.
     */
    private TextView tv_title;
    private TextView tv_subtitle;
    private TextView tv_date_title;
    private TextView tv_score;
    private ImageView iv_icon;

    public MyWealthAdapter(Context context) {
        // The list starts empty, and the base class inflates my_wealth_item for each row.
        super(R.layout.my_wealth_item,new ArrayList<GetWealthResponse.Data.ListItem>());
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetWealthResponse.Data.ListItem item) {
        tv_title = (TextView) helper.getView(R.id.tv_title);
        tv_subtitle = (TextView) helper.getView(R.id.tv_subtitle);
        tv_date_title = (TextView) helper.getView(R.id.tv_date_title);
        tv_score = (TextView) helper.getView(R.id.tv_score);
        // The font asset is loaded again for every bound row; the path must match the file under
        // assets.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/oswald.regular.ttf");
        tv_score.setTypeface(typeface);

        iv_icon = (ImageView) helper.getView(R.id.iv_icon);

        // pick the icon for the entry's icon type
        switch (item.Icon) {
            // Any Icon value other than 1 to 4 sets no drawable, so the view keeps whatever image
            // it already shows, from the layout or from a row bound earlier.
            case 1:
                iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_my_wealth_item_type1));
                break;
            case 2:
                iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_my_wealth_item_type2));
                break;
            case 3:
                iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_my_wealth_item_type3));
                break;
            case 4:
                iv_icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_my_wealth_item_type4));
                break;
        }

        tv_title.setText(item.Name);
        tv_subtitle.setText(item.Desc);
        tv_date_title.setText(dateString(item.CreateTime));
        // Zero and positive amounts are blue with an explicit plus, so 5 shows "+5". Negatives
        // already carry their minus from Integer.toString, so -3 shows "-3" in the other color.
        if (item.Amount >= 0) {
            tv_score.setTextColor(mContext.getResources().getColor(R.color.color_007aff));
            tv_score.setText("+" + item.Amount);
        }
        else {
            tv_score.setTextColor(mContext.getResources().getColor(R.color.color_fca58d));
            tv_score.setText(Integer.toString(item.Amount));
        }

    }

    /**
     * Takes milliseconds since the epoch and compares calendar year and day-of-year with the
     * current time in the default time zone. For example, with now on day 100 and the record on
     * day 99 of the same year, diff is -1 and the result is "昨天 14:05". A different year or any
     * other diff gives "yyyy.MM.dd HH:mm".
     */
    private String dateString(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));

        Calendar target = Calendar.getInstance();
        target.setTime(date);

        // check if year same
        if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            // compare day of year
            int nowDay = now.get(Calendar.DAY_OF_YEAR);
            int targetDay = target.get(Calendar.DAY_OF_YEAR);

            // A positive diff (a time later today's date) and anything two or more days back fall
            // through to the full date format.
            int diff = targetDay - nowDay;
            if (diff == 0) {
                return "今天 " + timeFormat.format(date);
            }
            else if (diff == -1) {
                return "昨天 " + timeFormat.format(date);
            }
        }

        return dateTimeFormat.format(date);
    }
}
