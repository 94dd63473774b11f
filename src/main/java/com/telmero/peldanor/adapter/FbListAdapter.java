/*
 * Shows a checkable list of FblistName entries with id, name, picture and a checkbox, reusing
 * recycled row views. Each checkbox is tagged with its row position, and the shared listener uses
 * that tag to write the checked state back into the entry's box field. The selection therefore
 * lives in the data list rather than in the views, and getBox returns the entries whose box is
 * true.
 */
package com.telmero.peldanor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.telmero.peldanor.R;
import com.telmero.peldanor.api.customview.ImageRounded;
import com.telmero.peldanor.api.imageLoader.PeldanorImageLoader;
import com.telmero.peldanor.slidemenu.FblistName;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class FbListAdapter extends BaseAdapter {
	
	ArrayList<FblistName> objects;
	public Context context;
	private LayoutInflater inflater;
	
	public FbListAdapter(Context ctx, ArrayList<FblistName> objects) {
	    this.context = ctx;
	    this.objects = objects;
	    inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  }


	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Object getItem(int positon) {
		return objects.get(positon);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view =convertView;
		if (view==null)
		{
			view = inflater.inflate(R.layout.layout_facebook_list, null);
		}
			FblistName p = getListName(position);

		    ((TextView) view.findViewById(R.id.tvuser_id)).setText(p.id + "");
		    ((TextView) view.findViewById(R.id.tvname)).setText(p.name + "");
		    ImageRounded picProfle = (ImageRounded) view.findViewById(R.id.img_pic_1);
		    // The options are rebuilt for every row; the default icon shows while loading and for
		    // an empty URI, though an empty image string is sent to default_avatar below instead.
		    DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.showImageForEmptyUri(R.drawable.com_facebook_profile_default_icon)
			.showImageOnLoading(R.drawable.com_facebook_profile_default_icon)
			.build();
		     if(!p.image.equals("")){
		    	 PeldanorImageLoader.imageLoader.displayImage(p.image, picProfle, options);
		    	 	    	 
		     }else
		     {
		       PeldanorImageLoader.imageLoader.displayImage("drawable://" + R.drawable.default_avatar, picProfle, options);
		     }
	            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.chbcheck);
	            // On a recycled row the listener is already attached, so the tag must be updated
	            // before setChecked. If setChecked changes the state it fires the listener, which
	            // then writes p.box back into the current entry rather than into the row's
	            // previous one.
	            cbBuy.setOnCheckedChangeListener(myCheckChangList);
		  // присваиваем чекбоксу обработчик
	            cbBuy.setTag(position);
		  // пишем позицию
	            cbBuy.setChecked(p.box);
		  // отмечаем, выбран ли элемент
		return view;
	}
	FblistName getListName(int position) {
		return ((FblistName) getItem(position));
	}
	

	public ArrayList<FblistName> getBox() {
	    ArrayList<FblistName> box = new ArrayList<FblistName>();
	    for (FblistName p : objects) {
	      // если элемент отмечен
	      if (p.box) {
	        box.add(p); 
	        Log.i("TAG id",p.id+""+p.box);
	      }
	    }
	    return box;
	  }
	
	
	CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	      // меняем отметку элемента
	      getListName((Integer) buttonView.getTag()).box = isChecked;
	      // The tag is read both as an Integer and through parseInt of its text; both give the
	      // position stored in getView.
	      Log.i("TAG getProduct",buttonView.getTag().toString()+ "get id "+ objects.get(Integer.parseInt(buttonView.getTag().toString())).id);
	      getBox();
	    }
	  };
	private static FbListAdapter Instand;
}
