/*
 * Builds each grid cell for the app list. It inflates a new row or reuses one, keeps the row's
 * icon and name views in a StickerViewHolder tag, and starts a pulsing scale animation on the
 * icon. It then loads the icon with Picasso and sets the app name.
 */
package sparking.photo.blender.withoverlay.lions.editor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import sparking.photo.blender.withoverlay.lions.llc.stickers.AppInfo;

class StickerAdapter extends ArrayAdapter<AppInfo> {
 
    Context context;
    int layoutId;
    /**
     * The constructor replaces this list with the one it is given, which is the same list passed
     * to the superclass.
     */
    ArrayList<AppInfo> items = new ArrayList();
    final Sparking_Back_Activity activity;
 
    public StickerAdapter(Sparking_Back_Activity a, Context context, int layoutId, ArrayList<AppInfo> items) {
        super(context, layoutId, items);
        activity = a;
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
 
        View view = convertView;
        
        if (null == view) {
            // context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            view = inflater.inflate(layoutId, parent, false);
            // The holder is kept in the activity's shared appHelper field, which is overwritten
            // for each cell, so it is only valid during this call.
            activity.appHelper = new StickerViewHolder();
        	
        	activity.appHelper.logoView = (ImageView) view
                .findViewById(R.id.imglogo);
        	activity.appHelper.nameView = (TextView) view.findViewById(R.id.txtname);
            view.setTag(activity.appHelper);
        } else {
        	activity.appHelper = (StickerViewHolder)view.getTag();
        }
        
        // Scales from 100% to 90% about the icon's centre. With INFINITE repeats in REVERSE mode,
        // the icon shrinks over 600 ms and grows back over 600 ms, again and again.
        Animation mAnimation = new ScaleAnimation(
        		1.0f, 0.90f, 
        		1.0f, 0.90f, 
        		Animation.RELATIVE_TO_SELF, 0.5f, 
        		Animation.RELATIVE_TO_SELF, 0.5f );
     
			activity.appHelper.logoView.startAnimation(mAnimation);
        mAnimation.setDuration(600);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        	
        final AppInfo tempInfo = items.get(position);
        
        // Picasso loads the icon from getAppIcon into the reused ImageView.
        Picasso.with(activity)
        .load(tempInfo.getAppIcon())
        .into(activity.appHelper.logoView);
     
        activity.appHelper.nameView.setText(tempInfo.getAppName());
 
        return view;
    }
 
}
