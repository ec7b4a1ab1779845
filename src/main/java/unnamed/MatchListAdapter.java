/*
 * Turns a list of MatchItem entries into rows for an Android list, choosing one of nine row
 * layouts per item and filling it from the item's fields. getItemViewType maps each item's type
 * code to a layout number from 0 to 8, and getView switches on that same number three times. The
 * first switch inflates a layout and caches its child views in a holder stored as the row's tag,
 * or the second fetches that holder back from a recycled row. The third copies text, read-state
 * colors, images and match scores into the holder's views. Article rows are colored by whether
 * AppSettings reports the item id as read, match rows show one or two MatchInfo entries, and
 * replaceItem swaps a single item and asks the list to refresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.widget.ItemAdapter;
import com.app.article.AppSettings;

import java.util.ArrayList;

/**
 * Uses the view-holder pattern: child views are looked up once per inflated row, and recycled rows
 * reuse the holder kept in their tag; getItem, getInflater and getItems come from ItemAdapter.
 */
public final class MatchListAdapter extends ItemAdapter<MatchItem> {
	/**
	 * Overwritten at the start of every getView call and read by the binding switch in that same
	 * call, so it always refers to the item of the row currently being filled.
	 */
	private MatchItem currentItem;
	public MatchListAdapter(Context context) {
		super(context);
	}


	/**
	 * Maps the item's type code to a row layout number; getView relies on it returning the same
	 * value each of the three times it is called for one position.
	 */
	@Override
	public final int getItemViewType(int position) {
		MatchItem item = getItem(position);
		switch (item.type) {
		// Worked example: an item with type 500 returns 2, so getView inflates the two-image
		// layout and fills it from imageUrl and imageUrl2.
		case 200:
			return 1;
		case 300:
			return 3;
		case 400:
			return 5;
		case 500:
			return 2;
		case 600:
			return 4;
		case 700:
			return 6;
		// Type 800 with exactly two entries in matches gets the double row (8); any other length,
		// including one, and a null matches array get the single row (7).
		case 800:
			// two matches share one row, otherwise a single match row
			if (item.matches!=null && item.matches.length==2){
				return 8;
			}else{
				return 7;
			}
		// Any code not listed above, such as 0 or 100, falls back to the plain text row.
		default:
			return 0;
		}
	}

	/**
	 * Must stay one above the largest value getItemViewType returns (8 here), because the list's
	 * recycler only accepts view types from 0 to count minus 1; a new row type needs this raised.
	 */
	@Override
	public final int getViewTypeCount() {
		return 9;
	}

	/**
	 * Builds or reuses the row for one position in three steps: create or fetch a holder, then
	 * bind the current item into it, then return the row.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AppLog.warn("position="+position);
		currentItem = getItem(position);
		
		// Only the holder that matches this position's view type is assigned below; the other
		// eight stay null and the binding switch never touches them.
		DoubleMatchHolder doubleMatch = null;
		SingleMatchHolder singleMatch = null;
		ImageInfoHolder imageInfo = null;
		FourImageHolder fourImage = null;
		ThreeImageHolder threeImage = null;
		TwoImageHolder twoImage = null;
		ImageTextHolder imageText = null;
		ImageHolder image = null;
		TextHolder text = null;
		
		// No recycled row was offered, so a layout is inflated and its child views are looked up
		// once and cached in a new holder.
		if (convertView == null) {
			switch (getItemViewType(position)) {
			case 0:
				text = new TextHolder(this);
				convertView = getInflater().inflate(R.layout.view_article_item_text, null);
				text.titleView = (TextView)convertView.findViewById(R.id.textview_1);
				text.sourceView = (TextView)convertView.findViewById(R.id.textview_2);
				text.contentView = (TextView)convertView.findViewById(R.id.textview_content);
				text.descView = (TextView)convertView.findViewById(R.id.textview_desc);
				text.statusView = (TextView)convertView.findViewById(R.id.textview_state);
				text.chatIcon = (ImageView)convertView.findViewById(R.id.imageview_chat);
				text.chatCountView = (TextView)convertView.findViewById(R.id.textview_chat_count);
				text.readIcon = (ImageView)convertView.findViewById(R.id.imageview_read);
				text.readCountView = (TextView)convertView.findViewById(R.id.textview_read_count);
				// Storing the holder as the tag lets a later call with this row as convertView
				// skip every findViewById.
				convertView.setTag(text);
				break;
			case 1:
				imageText = new ImageTextHolder(this);
				convertView = getInflater().inflate(R.layout.view_article_item_image_text, null);
				imageText.titleView = (TextView)convertView.findViewById(R.id.textview_1);
				imageText.sourceView = (TextView)convertView.findViewById(R.id.textview_2);
				imageText.contentView = (TextView)convertView.findViewById(R.id.textview_content);
				imageText.descView = (TextView)convertView.findViewById(R.id.textview_desc);
				imageText.statusView = (TextView)convertView.findViewById(R.id.textview_state);
				imageText.imageView = (ImageView)convertView.findViewById(R.id.imageview_image);
				imageText.chatIcon = (ImageView)convertView.findViewById(R.id.imageview_chat);
				imageText.chatCountView = (TextView)convertView.findViewById(R.id.textview_chat_count);
				imageText.readIcon = (ImageView)convertView.findViewById(R.id.imageview_read);
				imageText.readCountView = (TextView)convertView.findViewById(R.id.textview_read_count);
				convertView.setTag(imageText);
				break;
			case 2:
				twoImage = new TwoImageHolder(this);
				convertView = getInflater().inflate(R.layout.view_article_item_two_image, null);
				twoImage.titleView = (TextView)convertView.findViewById(R.id.textview_1);
				twoImage.sourceView = (TextView)convertView.findViewById(R.id.textview_2);
				twoImage.contentView = (TextView)convertView.findViewById(R.id.textview_content);
				twoImage.descView = (TextView)convertView.findViewById(R.id.textview_desc);
				twoImage.statusView = (TextView)convertView.findViewById(R.id.textview_state);
				twoImage.imageView1 = (ImageView)convertView.findViewById(R.id.imageview_image1);
				twoImage.imageView2 = (ImageView)convertView.findViewById(R.id.imageview_image2);
				twoImage.chatIcon = (ImageView)convertView.findViewById(R.id.imageview_chat);
				twoImage.chatCountView = (TextView)convertView.findViewById(R.id.textview_chat_count);
				twoImage.readIcon = (ImageView)convertView.findViewById(R.id.imageview_read);
				twoImage.readCountView = (TextView)convertView.findViewById(R.id.textview_read_count);
				convertView.setTag(twoImage);
				break;
			case 3:
				threeImage = new ThreeImageHolder(this);
				convertView = getInflater().inflate(R.layout.view_article_item_three_image, null);
				threeImage.titleView = (TextView)convertView.findViewById(R.id.textview_1);
				threeImage.sourceView = (TextView)convertView.findViewById(R.id.textview_2);
				threeImage.contentView = (TextView)convertView.findViewById(R.id.textview_content);
				threeImage.descView = (TextView)convertView.findViewById(R.id.textview_desc);
				threeImage.statusView = (TextView)convertView.findViewById(R.id.textview_state);
				threeImage.imageView1 = (ImageView)convertView.findViewById(R.id.imageview_image1);
				threeImage.imageView2 = (ImageView)convertView.findViewById(R.id.imageview_image2);
				threeImage.imageView3 = (ImageView)convertView.findViewById(R.id.imageview_image3);
				threeImage.chatIcon = (ImageView)convertView.findViewById(R.id.imageview_chat);
				threeImage.chatCountView = (TextView)convertView.findViewById(R.id.textview_chat_count);
				threeImage.readIcon = (ImageView)convertView.findViewById(R.id.imageview_read);
				threeImage.readCountView = (TextView)convertView.findViewById(R.id.textview_read_count);
				convertView.setTag(threeImage);
				break;
			case 4:
				// The four-image holder gets no status, chat or read views, so the binding for
				// type 4 must not use those fields.
				fourImage = new FourImageHolder(this);
				convertView = getInflater().inflate(R.layout.view_article_item_four_image, null);
				fourImage.titleView = (TextView)convertView.findViewById(R.id.textview_1);
				fourImage.sourceView = (TextView)convertView.findViewById(R.id.textview_2);
				fourImage.contentView = (TextView)convertView.findViewById(R.id.textview_content);
				fourImage.descView = (TextView)convertView.findViewById(R.id.textview_desc);
				fourImage.imageView1 = (ImageView)convertView.findViewById(R.id.imageview_image1);
				fourImage.imageView2 = (ImageView)convertView.findViewById(R.id.imageview_image2);
				fourImage.imageView3 = (ImageView)convertView.findViewById(R.id.imageview_image3);
				fourImage.imageView4 = (ImageView)convertView.findViewById(R.id.imageview_image4);
				convertView.setTag(fourImage);
				break;
			
			case 5:
				image = new ImageHolder(this);
				convertView = getInflater().inflate(R.layout.view_article_item_image, null);
				image.titleView = (TextView)convertView.findViewById(R.id.textview_1);
				image.sourceView = (TextView)convertView.findViewById(R.id.textview_2);
				image.imageView = (ImageView)convertView.findViewById(R.id.imageview_image);
				image.contentView = (TextView)convertView.findViewById(R.id.textview_content);
				image.descView = (TextView)convertView.findViewById(R.id.textview_desc);
				convertView.setTag(image);
				break;

			case 6:
				// The image-info holder gets no descView, so its binding leaves the description
				// alone and colors only contentView.
				imageInfo = new ImageInfoHolder(this);
				convertView = getInflater().inflate(R.layout.view_article_item_image_info, null);
				imageInfo.titleView = (TextView)convertView.findViewById(R.id.textview_1);
				imageInfo.sourceView = (TextView)convertView.findViewById(R.id.textview_2);
				imageInfo.contentView = (TextView)convertView.findViewById(R.id.textview_content);
				imageInfo.statusView = (TextView)convertView.findViewById(R.id.textview_state);
				imageInfo.imageView = (ImageView)convertView.findViewById(R.id.imageview_image);
				imageInfo.chatIcon = (ImageView)convertView.findViewById(R.id.imageview_chat);
				imageInfo.chatCountView = (TextView)convertView.findViewById(R.id.textview_chat_count);
				imageInfo.readIcon = (ImageView)convertView.findViewById(R.id.imageview_read);
				imageInfo.readCountView = (TextView)convertView.findViewById(R.id.textview_read_count);
				convertView.setTag(imageInfo);
				break;
			case 7:
				//single match info
				singleMatch=new SingleMatchHolder(this);
				convertView = getInflater().inflate(R.layout.view_article_item_match, null);
				singleMatch.titleView = (TextView)convertView.findViewById(R.id.textview_title);
				singleMatch.homeLogo = (ImageView)convertView.findViewById(R.id.imageview_logo1);
				singleMatch.homeName = (TextView)convertView.findViewById(R.id.textview_content1);
				singleMatch.scoreView=(TextView)convertView.findViewById(R.id.textview_score);
				singleMatch.statusView=(TextView)convertView.findViewById(R.id.textview_match_state);
				singleMatch.awayName=(TextView)convertView.findViewById(R.id.textview_content2);
				singleMatch.awayLogo = (ImageView)convertView.findViewById(R.id.imageview_logo2);
				convertView.setTag(singleMatch);
				break;
			case 8:
				//double match info
				doubleMatch=new DoubleMatchHolder(this);
				// The first match's views and the second match's views are read from distinct ids
				// in the same layout; swapping an id here would move that value into the other
				// match's half of the row.
				convertView = getInflater().inflate(R.layout.view_article_item_double_matches, null);
				doubleMatch.titleView = (TextView)convertView.findViewById(R.id.textview_title1);
				doubleMatch.homeLogo = (ImageView)convertView.findViewById(R.id.imageview_logo1);
				doubleMatch.homeName = (TextView)convertView.findViewById(R.id.textview_content1);
				doubleMatch.scoreView=(TextView)convertView.findViewById(R.id.textview_score1);
				doubleMatch.awayName=(TextView)convertView.findViewById(R.id.textview_content2);
				doubleMatch.awayLogo = (ImageView)convertView.findViewById(R.id.imageview_logo2);
				doubleMatch.statusView=(TextView)convertView.findViewById(R.id.textview_state1);
				
				doubleMatch.secondTitleView=(TextView)convertView.findViewById(R.id.textview_match_1);
				doubleMatch.secondHomeLogo = (ImageView)convertView.findViewById(R.id.imageview_image_1);
				doubleMatch.secondHomeName = (TextView)convertView.findViewById(R.id.textview_content_1);
				doubleMatch.secondScoreView=(TextView)convertView.findViewById(R.id.textview_score_1);
				doubleMatch.secondStatusView=(TextView)convertView.findViewById(R.id.textview_state_1);
				doubleMatch.secondAwayName=(TextView)convertView.findViewById(R.id.textview_content_2);
				doubleMatch.secondAwayLogo = (ImageView)convertView.findViewById(R.id.imageview_image_2);
				
				convertView.setTag(doubleMatch);
				break;
			}
		} else {
			// A recycled row is passed in; its tag is cast to the holder for this view type, which
			// works because the list only hands back rows created for the same type number.
			switch (getItemViewType(position)) {
			case 0:
				text = (TextHolder)convertView.getTag();
				break;
			case 1:
				imageText = (ImageTextHolder)convertView.getTag();
				break;
			case 2:
				twoImage = (TwoImageHolder)convertView.getTag();
				break;
			case 3:
				threeImage = (ThreeImageHolder)convertView.getTag();
				break;
			case 4:
				fourImage = (FourImageHolder)convertView.getTag();
				break;
			case 5:
				image = (ImageHolder)convertView.getTag();
				break;
			case 6:
				imageInfo = (ImageInfoHolder)convertView.getTag();
				break;	
			case 7:
				singleMatch = (SingleMatchHolder)convertView.getTag();
				break;
			case 8:
				doubleMatch = (DoubleMatchHolder)convertView.getTag();
				break;
			}
		}

		// Binding step: copies the current item into whichever holder the first two steps
		// produced.
		switch (getItemViewType(position)) {
		case 0:
			// Items that AppSettings marks as read get one gray for body and description, unread
			// items a different gray; both branches set a color because a recycled row may still
			// carry the other one.
			if (AppSettings.isRead(currentItem.id)) {
				int readColor =  Color.parseColor("#878787"); 
				text.contentView.setTextColor(readColor);
				text.descView.setTextColor(readColor);
			} else {
				int unreadColor = Color.parseColor("#383838");
				text.contentView.setTextColor(unreadColor);
				text.descView.setTextColor(unreadColor);
			}
			
			// TextUtils.isEmpty is true for both null and an empty string, so a missing text
			// blanks the body instead of leaving the recycled row's old text.
			if (TextUtils.isEmpty(currentItem.text)) {
				text.contentView.setText("");
			} else {
				text.contentView.setText(currentItem.text);
			}
			
			// The description is hidden when empty and explicitly shown again otherwise, since the
			// reused row may have been hidden for an earlier item.
			if (TextUtils.isEmpty(currentItem.subText)) {
				text.descView.setVisibility(View.GONE);
			} else {
				text.descView.setVisibility(View.VISIBLE);
				text.descView.setText(currentItem.subText);
			}
			
			text.statusView.setText(currentItem.getStatus());
			// Counts go through String.valueOf because TextView.setText with an int argument would
			// treat the number as a string resource id.
			text.chatCountView.setText(String.valueOf(currentItem.count));
			text.readCountView.setText(String.valueOf(currentItem.count2));
			text.titleView.setText(currentItem.title);
			text.sourceView.setText(currentItem.source);
			break;
			
		case 1:
			if (AppSettings.isRead(currentItem.id)) {
				int readColor =  Color.parseColor("#878787"); 
				imageText.contentView.setTextColor(readColor);
				imageText.descView.setTextColor(readColor);
			} else {
				int unreadColor = Color.parseColor("#383838");
				imageText.contentView.setTextColor(unreadColor);
				imageText.descView.setTextColor(unreadColor);
			}

			if (TextUtils.isEmpty(currentItem.text)) {
				imageText.contentView.setText("");
			} else {
				imageText.contentView.setText(currentItem.text);
			}
			
			if (TextUtils.isEmpty(currentItem.subText)) {
				imageText.descView.setVisibility(View.GONE);
			} else {
				imageText.descView.setVisibility(View.VISIBLE);
				imageText.descView.setText(currentItem.subText);
			}
			// The previous drawable is cleared before the new load so a recycled row does not keep
			// the last item's picture while this one's image is requested.
			imageText.imageView.setImageDrawable(null);
			ImageLoader.getInstance().display(currentItem.imageUrl, imageText.imageView);
			imageText.statusView.setText(currentItem.getStatus());
			AppLog.warn(currentItem.text+" "+currentItem.count);
			imageText.chatCountView.setText(String.valueOf(currentItem.count));
			imageText.readCountView.setText(String.valueOf(currentItem.count2));
			imageText.titleView.setText(currentItem.title);
			imageText.sourceView.setText(currentItem.source);
			break;
		case 2:
			if (AppSettings.isRead(currentItem.id)) {
				int readColor =  Color.parseColor("#878787"); 
				twoImage.contentView.setTextColor(readColor);
				twoImage.descView.setTextColor(readColor);
			} else {
				int unreadColor = Color.parseColor("#383838");
				twoImage.contentView.setTextColor(unreadColor);
				twoImage.descView.setTextColor(unreadColor);
			}
			
			if (TextUtils.isEmpty(currentItem.text)) {
				twoImage.contentView.setText("");
			} else {
				twoImage.contentView.setText(currentItem.text);
			}
			
			if (TextUtils.isEmpty(currentItem.subText)) {
				twoImage.descView.setVisibility(View.GONE);
			} else {
				twoImage.descView.setVisibility(View.VISIBLE);
				twoImage.descView.setText(currentItem.subText);
			}
    		// Each image slot is filled from its own field: slot 1 from imageUrl and slot 2 from
    		// imageUrl2, each cleared first for the same recycling reason.
    		twoImage.imageView1.setImageDrawable(null);
    		ImageLoader.getInstance().display(currentItem.imageUrl, twoImage.imageView1);
    		twoImage.imageView2.setImageDrawable(null);
    		ImageLoader.getInstance().display(currentItem.imageUrl2, twoImage.imageView2);
			twoImage.statusView.setText(currentItem.getStatus());
			twoImage.chatCountView.setText(String.valueOf(currentItem.count));
			twoImage.readCountView.setText(String.valueOf(currentItem.count2));
			twoImage.titleView.setText(currentItem.title);
			twoImage.sourceView.setText(currentItem.source);
			break;
		case 3:
			// Same read-state coloring, text and description rules as the rows above, with three
			// image slots filled from imageUrl, imageUrl2 and imageUrl3.
			if (AppSettings.isRead(currentItem.id)) {
				int readColor =  Color.parseColor("#878787"); 
				threeImage.contentView.setTextColor(readColor);
				threeImage.descView.setTextColor(readColor);
			} else {
				int unreadColor = Color.parseColor("#383838");
				threeImage.contentView.setTextColor(unreadColor);
				threeImage.descView.setTextColor(unreadColor);
			}
			threeImage.titleView.setText(currentItem.title);
			threeImage.sourceView.setText(currentItem.source);
			
			if (TextUtils.isEmpty(currentItem.text)) {
				threeImage.contentView.setText("");
			} else {
				threeImage.contentView.setText(currentItem.text);
			}
			
			if (TextUtils.isEmpty(currentItem.subText)) {
				threeImage.descView.setVisibility(View.GONE);
			} else {
				threeImage.descView.setVisibility(View.VISIBLE);
				threeImage.descView.setText(currentItem.subText);
			}
			threeImage.imageView1.setImageDrawable(null);
    		ImageLoader.getInstance().display(currentItem.imageUrl, threeImage.imageView1);
    		threeImage.imageView2.setImageDrawable(null);
    		ImageLoader.getInstance().display(currentItem.imageUrl2, threeImage.imageView2);
    		threeImage.imageView3.setImageDrawable(null);
    		ImageLoader.getInstance().display(currentItem.imageUrl3,threeImage.imageView3);
			threeImage.statusView.setText(currentItem.getStatus());
			threeImage.chatCountView.setText(String.valueOf(currentItem.count));
			threeImage.readCountView.setText(String.valueOf(currentItem.count2));
			threeImage.titleView.setText(currentItem.title);
			threeImage.sourceView.setText(currentItem.source);
			break;
		// The four-image holder has no status or count views, so only colors, title, source, text
		// and images are bound here.
		case 4:
			if (AppSettings.isRead(currentItem.id)) {
				int readColor =  Color.parseColor("#878787"); 
				fourImage.contentView.setTextColor(readColor);
				fourImage.descView.setTextColor(readColor);
			} else {
				int unreadColor = Color.parseColor("#383838");
				fourImage.contentView.setTextColor(unreadColor);
				fourImage.descView.setTextColor(unreadColor);
			}
			
			if (TextUtils.isEmpty(currentItem.text)) {
				fourImage.contentView.setText("");
			} else {
				fourImage.contentView.setText(currentItem.text);
			}
			
			if (TextUtils.isEmpty(currentItem.subText)) {
				fourImage.descView.setVisibility(View.GONE);
			} else {
				fourImage.descView.setVisibility(View.VISIBLE);
				fourImage.descView.setText(currentItem.subText);
			}
			
			// Slots 1 to 4 take imageUrl through imageUrl4 in order.
			fourImage.imageView1.setImageDrawable(null);
    		ImageLoader.getInstance().display(currentItem.imageUrl, fourImage.imageView1);
    		fourImage.imageView2.setImageDrawable(null);
    		ImageLoader.getInstance().display(currentItem.imageUrl2, fourImage.imageView2);
    		fourImage.imageView3.setImageDrawable(null);
    		ImageLoader.getInstance().display(currentItem.imageUrl3,fourImage.imageView3);
    		fourImage.imageView4.setImageDrawable(null);
    		ImageLoader.getInstance().display(currentItem.imageUrl4, fourImage.imageView4);
			fourImage.titleView.setText(currentItem.title);
			fourImage.sourceView.setText(currentItem.source);
			break;
			
		// Single-image row: the same coloring, text and description rules, with one image taken
		// from imageUrl, and no status or count views to fill.
		case 5:
			if (AppSettings.isRead(currentItem.id)) {
				int readColor =  Color.parseColor("#878787"); 
				image.contentView.setTextColor(readColor);
				image.descView.setTextColor(readColor);
			} else {
				int unreadColor = Color.parseColor("#383838");
				image.contentView.setTextColor(unreadColor);
				image.descView.setTextColor(unreadColor);
			}
			
			image.imageView.setImageDrawable(null);
    		ImageLoader.getInstance().display(currentItem.imageUrl, image.imageView);
			if (TextUtils.isEmpty(currentItem.text)) {
				image.contentView.setText("");
			} else {
				image.contentView.setText(currentItem.text);
			}
			
			if (TextUtils.isEmpty(currentItem.subText)) {
				image.descView.setVisibility(View.GONE);
			} else {
				image.descView.setVisibility(View.VISIBLE);
				image.descView.setText(currentItem.subText);
			}

			image.titleView.setText(currentItem.title);
			image.sourceView.setText(currentItem.source);
			break;
		case 6:
			// Only contentView is colored here, as this holder has no description view.
			if (AppSettings.isRead(currentItem.id)) {
				int readColor =  Color.parseColor("#878787"); 
				imageInfo.contentView.setTextColor(readColor);
			} else {
				int unreadColor = Color.parseColor("#383838");
				imageInfo.contentView.setTextColor(unreadColor);
			}
			imageInfo.titleView.setText(currentItem.title);
			imageInfo.sourceView.setText(currentItem.source);
			if (TextUtils.isEmpty(currentItem.text)) {
				imageInfo.contentView.setText("");
			} else {
				imageInfo.contentView.setText(currentItem.text);
			}
    		// Cleared before loading, like the other image slots.
    		imageInfo.imageView.setImageDrawable(null);
			AppLog.warn("item.imgUrl="+currentItem.imageUrl);
    		ImageLoader.getInstance().display(currentItem.imageUrl, imageInfo.imageView);
			imageInfo.statusView.setText(currentItem.getStatus());
			imageInfo.chatCountView.setText(String.valueOf(currentItem.count));
			imageInfo.readCountView.setText(String.valueOf(currentItem.count2));
			imageInfo.titleView.setText(currentItem.title);
			imageInfo.sourceView.setText(currentItem.source);
			break;	
			
			
		case 7:
			// Both logos are cleared before the null checks, so even a row with no usable match
			// drops the previous item's logos.
			singleMatch.homeLogo.setImageDrawable(null);
			singleMatch.awayLogo.setImageDrawable(null);
			
			// Only matches[0] is read; a null or empty array leaves the row unfilled.
			if(currentItem.matches!=null && currentItem.matches.length>0 && currentItem.matches[0]!=null){
				MatchInfo matchInfo=currentItem.matches[0];
				
				
				// Status 2 and status 3 each get their own label, 2 on its own background color;
				// any other value, such as 0 or 1, gets the default label and shares status 3's
				// gray background.
				switch (matchInfo.status) {
				case 2:
					singleMatch.statusView.setText("比赛中");
					singleMatch.statusView.setBackgroundColor(Color.parseColor("#7f1313"));
					break;
				case 3:
					singleMatch.statusView.setText("已结束");
					singleMatch.statusView.setBackgroundColor(Color.parseColor("#919191"));
					break;

				default:
					singleMatch.statusView.setText("未开赛");
					singleMatch.statusView.setBackgroundColor(Color.parseColor("#919191"));
					break;
				}
				
				// Title, logos, names and score come only from matches[0], with the home team on
				// the left and the away team on the right.
				singleMatch.titleView.setText(matchInfo.title);
				
				ImageLoader.getInstance().display(matchInfo.home.logo, singleMatch.homeLogo);
				
				singleMatch.homeName.setText(matchInfo.home.name);
				
				ImageLoader.getInstance().display(matchInfo.away.logo, singleMatch.awayLogo);
				
				singleMatch.awayName.setText(matchInfo.away.name);
				// The score joins the two values with " : ", so home score 2 and away score 1 show
				// as "2 : 1".
				singleMatch.scoreView.setText(matchInfo.home.score+" : "+matchInfo.away.score);
				
			}
			
			break;
		case 8:
			// All four logos are cleared up front so a recycled double row never shows an earlier
			// item's logos.
			doubleMatch.homeLogo.setImageDrawable(null);
			doubleMatch.awayLogo.setImageDrawable(null);
			doubleMatch.secondHomeLogo.setImageDrawable(null);
			doubleMatch.secondAwayLogo.setImageDrawable(null);
			
			// Reading matches[1] without checking the length holds only because getItemViewType
			// returns 8 just when the array has exactly two entries.
			if(currentItem.matches!=null && currentItem.matches[0]!=null 
					&& currentItem.matches[1]!=null){
				MatchInfo matchInfo1=currentItem.matches[0];
				MatchInfo matchInfo2=currentItem.matches[1];
				
				
				// Each match's status is mapped on its own with the same rule as the single row,
				// so the two halves can show different states.
				switch (matchInfo1.status) {
				case 2:
					doubleMatch.statusView.setText("比赛中");
					doubleMatch.statusView.setBackgroundColor(Color.parseColor("#7f1313"));
					break;
				case 3:
					doubleMatch.statusView.setText("已结束");
					doubleMatch.statusView.setBackgroundColor(Color.parseColor("#919191"));
					break;

				default:
					doubleMatch.statusView.setText("未开赛");
					doubleMatch.statusView.setBackgroundColor(Color.parseColor("#919191"));
					break;
				}
				switch (matchInfo2.status) {
				case 2:
					doubleMatch.secondStatusView.setText("比赛中");
					doubleMatch.secondStatusView.setBackgroundColor(Color.parseColor("#7f1313"));
					break;
				case 3:
					doubleMatch.secondStatusView.setText("已结束");
					doubleMatch.secondStatusView.setBackgroundColor(Color.parseColor("#919191"));
					break;

				default:
					doubleMatch.secondStatusView.setText("未开赛");
					doubleMatch.secondStatusView.setBackgroundColor(Color.parseColor("#919191"));
					break;
				}
				
				// The first match fills the unprefixed views in the same order as the single row.
				doubleMatch.titleView.setText(matchInfo1.title);
				
				
				ImageLoader.getInstance().display(matchInfo1.home.logo, doubleMatch.homeLogo);
				
				doubleMatch.homeName.setText(matchInfo1.home.name);
				
				ImageLoader.getInstance().display(matchInfo1.away.logo, doubleMatch.awayLogo);
				
				
				doubleMatch.awayName.setText(matchInfo1.away.name);
				doubleMatch.scoreView.setText(matchInfo1.home.score+" : "+matchInfo1.away.score);
				
				
				// The second match fills the second-prefixed views; e.g. scores 0 and 3 appear as
				// "0 : 3" in the second score view.
				doubleMatch.secondTitleView.setText(matchInfo2.title);
				ImageLoader.getInstance().display(matchInfo2.home.logo, doubleMatch.secondHomeLogo);
				
				doubleMatch.secondHomeName.setText(matchInfo2.home.name);
				
				ImageLoader.getInstance().display(matchInfo2.away.logo, doubleMatch.secondAwayLogo);
				
				doubleMatch.secondAwayName.setText(matchInfo2.away.name);
				doubleMatch.secondScoreView.setText(matchInfo2.home.score+" : "+matchInfo2.away.score);
				
				
			}
			break;
		}
		// Returns the newly inflated row or the recycled one, now filled for this position.
		return convertView;
	}

	/**
	 * Replaces the item at position in the list returned by getItems and calls
	 * notifyDataSetChanged so attached views redraw.
	 */
	public final void replaceItem(int position, MatchItem item) {
		ArrayList<MatchItem> items = getItems();
		// A null list or an index outside 0 to size minus 1 is ignored; with 3 items, position 3
		// or -1 changes nothing.
		if ((items == null) || (position < 0) || (items.size() <= position)) {
			return;
		}
		items.set(position, item);
		notifyDataSetChanged();
	}



}
