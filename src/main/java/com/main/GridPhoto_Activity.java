/*
 * Builds the activity's function list: three message sources (Simple, Advanced and a persisted
 * Recent list) plus photo add-ons, each opening dialogs whose confirmed bitmaps are added to the
 * canvas as layers. A tap opens one shared list dialog, which is fed a different list each time.
 * Picking a message moves it to the front of the recent list, then opens an edit dialog. A long
 * press opens a random entry in a separate quick dialog. The recent list is read from external
 * storage with a class whitelist when the functions are built, and written back in onPause.
 */
package com.main;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.atc.libapp.R;
import com.bean.Object_HL;
import com.bean.Object_Photo;
import com.bean.Object_SMS;
import com.data.CenterMes;
import com.data.CenterMesSimple;
import com.data.ComonApp;
import com.data.MessNew;
import com.dialog.Dialog_FrameMain;
import com.dialog.Dialog_MessageCustome;
import com.view.MyPhoto;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GridPhoto_Activity extends IGridPhoto_Activity{

	/**
	 * Both lists are replaced in addonFListFuntions, so these initial empty lists only matter
	 * before that call.
	 */
	List<Object_SMS> listSimple = new ArrayList<Object_SMS>();
	List<Object_SMS> listAdvandce = new ArrayList<Object_SMS>();

	@Override
	public void addonFListFuntions() {
		listSimple = CenterMesSimple.listMessage();
		listAdvandce = MessNew.listMessage();
		// The advanced list is MessNew's messages followed by CenterMes's, in that order.
		listAdvandce.addAll(CenterMes.listMessage());
		
		// Loaded before the Recent item is built, so its handlers see the persisted list rather
		// than the empty default.
		loadListRecent();
		
		listFuntions.add(new Object_HL(R.drawable.hls_tools));
		listFuntions.add(new Object_HL("Simple", com.atc.libgrid.R.drawable.smssimple17p,new Object_HL.ReadyListener() 
		{
			public void onItemClick(View v, int position, Object_HL item) {}
			public void onLongClick(View v, int position, Object_HL item) 
			{
				// A random pick from the simple list goes to dialogMess, which is separate from
				// the edit dialog used after picking from the list, so a long press never reopens
				// the list on cancel.
				Object_SMS sms = listSimple.get(new Random().nextInt(listSimple.size()));
				if(dialogMess==null)
				{
					dialogMess = new Dialog_MessageCustome(GridPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {
						@Override
						public void onOk(Bitmap bm) {
							addImageBitmap(bm);
						}						
						@Override
						public void onCancel() {}
					});
				}
				dialogMess.show();
				dialogMess.setItem(sms);				
			}
			public void onClick(View v, Object_HL item) 
			{
				canBackToList = true;
				// One list dialog is shared by all three items and only the first tap creates it,
				// so its listener comes from whichever item was tapped first; the three listeners
				// are identical, so this does not change behaviour.
				if(dialog_Mess==null){
					dialog_Mess = new Dialog_Mess(GridPhoto_Activity.this, new Dialog_Mess.ReadyListener() {
						@Override
						public void onItemClick(final Object_SMS object_SMS) {
							if(listRecent!=null){
								for(int i=0;i<listRecent.size();i++){
									// Entries match by ID, so reselecting a message moves it to
									// index 0 instead of adding a duplicate.
									if(listRecent.get(i).getID()==object_SMS.getID()){
										listRecent.remove(i);
										break;
									}
								}
								listRecent.add(0, object_SMS);
								int size = listRecent.size();
								int max = pref.getInt("MAX_RECENT", 75);
								// Trims from the tail: with max 75 and 76 entries after the
								// insert, the loop runs once and removes index 75, leaving the 75
								// most recent.
								if(listRecent.size()>max){
									for(int p=max;p<size;p++){
										listRecent.remove(max);
									}
								}
							}
							
							if(dialogEdit==null){
								 dialogEdit = new Dialog_MessageCustome(GridPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {
									@Override
									public void onOk(Bitmap bm) {
										addImageBitmap(bm);
									}
									@Override
									public void onCancel() {
										// Cancelling the edit dialog returns to the list only
										// while canBackToList is set, which every tap on a list
										// item sets to true.
										if(dialog_Mess!=null && canBackToList){
											dialog_Mess.show();
										}
									}
								});
							}
							dialogEdit.show();
							dialogEdit.setItem(object_SMS);
						}
					});
					dialog_Mess.show();
				}
				// On first creation the dialog is already showing, so this only reopens a dialog
				// that was created earlier and later hidden.
				if(dialog_Mess!=null && !dialog_Mess.isShowing()){
					dialog_Mess.show();
				}
				// The list is set after showing, so the shared dialog switches to this item's
				// messages each time.
				dialog_Mess.setListItem(listSimple);
			}
		}, this, true));
		listFuntions.add(new Object_HL("Advanced", com.dormeza.textonphoto.R.drawable.smsnew1,new Object_HL.ReadyListener() 
		{
			public void onItemClick(View v, int position, Object_HL item) {}
			public void onLongClick(View v, int position, Object_HL item) 
			{
				Object_SMS sms = listAdvandce.get(new Random().nextInt(listAdvandce.size()));
				if(dialogMess==null){
					dialogMess = new Dialog_MessageCustome(GridPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {
						@Override
						public void onOk(Bitmap bm) {
							addImageBitmap(bm);
						}						
						@Override
						public void onCancel() {}
					});
				}
				dialogMess.show();
				dialogMess.setItem(sms);			
			}
			public void onClick(View v, Object_HL item) {
				canBackToList = true;
				if(dialog_Mess==null){
					dialog_Mess = new Dialog_Mess(GridPhoto_Activity.this, new Dialog_Mess.ReadyListener() {
						@Override
						public void onItemClick(final Object_SMS object_SMS) {
							if(listRecent!=null){
								for(int i=0;i<listRecent.size();i++){
									if(listRecent.get(i).getID()==object_SMS.getID()){
										listRecent.remove(i);
										break;
									}
								}
								listRecent.add(0, object_SMS);
								int size = listRecent.size();
								int max = pref.getInt("MAX_RECENT", 75);
								if(listRecent.size()>max){
									for(int p=max;p<size;p++){
										listRecent.remove(max);
									}
								}
							}
							
							if(dialogEdit==null){
								 dialogEdit = new Dialog_MessageCustome(GridPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {
									@Override
									public void onOk(Bitmap bm) {
										addImageBitmap(bm);
									}
									@Override
									public void onCancel() {
										if(dialog_Mess!=null && canBackToList){
											dialog_Mess.show();
										}
									}
								});
							}
							dialogEdit.show();
							dialogEdit.setItem(object_SMS);
						}
					});
					dialog_Mess.show();
				}
				if(dialog_Mess!=null && !dialog_Mess.isShowing()){
					dialog_Mess.show();
				}
				dialog_Mess.setListItem(listAdvandce);
			}
		}, this, true));
		listFuntions.add(new Object_HL(getString(R.string.Recent), R.drawable.fca_recent,new Object_HL.ReadyListener() 
		{
			public void onItemClick(View v, int position, Object_HL item) {}
			public void onLongClick(View v, int position, Object_HL item) 
			{
				// Unlike the other two sources, the recent list can be empty or null, so the long
				// press does nothing then.
				if(listRecent==null || listRecent.size()==0){return;}
				Object_SMS sms = listRecent.get(new Random().nextInt(listRecent.size()));
				if(dialogMess==null){
					dialogMess = new Dialog_MessageCustome(GridPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {
						@Override
						public void onOk(Bitmap bm) {
							addImageBitmap(bm);
						}						
						@Override
						public void onCancel() {}
					});
				}
				dialogMess.show();
				dialogMess.setItem(sms);			
			}
			public void onClick(View v, Object_HL item) {
				// An empty recent list shows a toast and returns before the shared list dialog is
				// created or changed.
				if(listRecent==null || listRecent.size()==0){
					Toast.makeText(getBaseContext(), R.string.RecentListEmpty, Toast.LENGTH_LONG).show();
					return;
				}
				canBackToList = true;
				if(dialog_Mess==null){
					dialog_Mess = new Dialog_Mess(GridPhoto_Activity.this, new Dialog_Mess.ReadyListener() {
						@Override
						public void onItemClick(final Object_SMS object_SMS) {
							if(listRecent!=null){
								for(int i=0;i<listRecent.size();i++){
									if(listRecent.get(i).getID()==object_SMS.getID()){
										listRecent.remove(i);
										break;
									}
								}
								listRecent.add(0, object_SMS);
								int size = listRecent.size();
								int max = pref.getInt("MAX_RECENT", 75);
								if(listRecent.size()>max){
									for(int p=max;p<size;p++){
										listRecent.remove(max);
									}
								}
							}
							
							if(dialogEdit==null){
								 dialogEdit = new Dialog_MessageCustome(GridPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {
									@Override
									public void onOk(Bitmap bm) {
										addImageBitmap(bm);
									}
									@Override
									public void onCancel() {
										if(dialog_Mess!=null && canBackToList){
											dialog_Mess.show();
										}
									}
								});
							}
							dialogEdit.show();
							dialogEdit.setItem(object_SMS);
						}
					});
					dialog_Mess.show();
				}
				if(dialog_Mess!=null && !dialog_Mess.isShowing()){
					dialog_Mess.show();
				}
				// The dialog is given the recent list itself, which its own item listener reorders
				// and trims on each pick.
				dialog_Mess.setListItem(listRecent);
			}
		}, this, true));
	}
	
	@Override
	public void addonLListFuntions() {
		// Registers the add-on entries in the shared function list, then lets the parent add its
		// own entries.
		AddonLF.addon(this, listFuntions, new Object_HL.ReadyListener() {
			@Override
			public void onItemClick(View v, int position, Object_HL item) {}
			@Override
			public void onLongClick(View v, int position, Object_HL item) 
			{
				if(item.isActive()){
					// For an active item, one random photo from its list is chosen; photos whose
					// URL contains either excluded app marker are ignored, and the rest are added
					// through addImageURLPHOTO.
					Object_Photo photo = item.getListPhoto().get(new Random().nextInt(item.getListPhoto().size()));
					// Skip tattoo and meme photos
					String url = photo.getUrl();
					if(url.contains(ComonApp.APP_TATTOOC) || url.contains(ComonApp.APP_MEMEC)){
						
					}
					else addImageURLPHOTO(photo);
				}
			}
			@Override
			public void onClick(View v, Object_HL item) {}
		});
		super.addonLListFuntions();
	}
	
	Dialog_MessageCustome dialogEdit;
	Dialog_Mess dialog_Mess;
	Dialog_FrameMain dialog_FrameMain;
	
	/**
	 * Wraps a bitmap in a touchable MyPhoto layer with the given alpha and makes it the current
	 * image. A null bitmap shows a failure toast and adds nothing. Any error while building the
	 * view shows a toast instead of reaching the caller.
	 */
	public void addImage(Bitmap bitmap,int alpha) 
	{
		if(bitmap == null) {
			Toast.makeText(getBaseContext(), com.multiphoto.R.string.getphotofail, Toast.LENGTH_LONG).show();
			return;
		}
		try{
			MyPhoto img = new MyPhoto(this.getBaseContext());
			img.setImageBitmap(bitmap);
			img.setAlpha(alpha);
			img.setScaleType(ImageView.ScaleType.MATRIX);
			img.setOnTouchListener(this);
			// Scale first, then translate, so the focus offset is applied in view coordinates and
			// is not itself multiplied by the scale factor.
			img.getmMatrix().postScale(img.getmScaleFactor(),img.getmScaleFactor());
			img.getmMatrix().postTranslate(img.getmFocusX(), img.getmFocusY());
			img.setImageMatrix(img.getmMatrix());
			FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			img.setLayoutParams(viewParams);
			
			// the new image becomes the current one
			curentImg = img;
			
			// The layer list, its adapter and the panel are updated together so the layer list and
			// the drawn views stay in step.
			listItem.add(img);
			adapterLayer.notifyDataSetChanged();
			panel.addView(img);
			// Adding a layer marks the work as unsaved.
			setIsSave(false);
		}catch(NullPointerException e) {
			Toast.makeText(getBaseContext(), "NullPointerException", Toast.LENGTH_LONG).show();
		}catch(OutOfMemoryError e){
			Toast.makeText(getBaseContext(), com.multiphoto.R.string.OutOfMemoryError, Toast.LENGTH_LONG).show();
		}catch (Exception e) 
		{
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Lets the edit dialog's cancel return to the message list; each tap on a list item sets it to
	 * true.
	 */
	boolean canBackToList = false;
	public List<Object_SMS> listRecent = new ArrayList<Object_SMS>();
	private void loadListRecent() 
	{
		// Uses the same folder and file name as onPause, so this reads what the last pause wrote;
		// mkdirs lets a first run proceed when the folder is absent.
		String FOLDERSDCARD = Environment.getExternalStorageDirectory().toString()+"/Android/data/com.recent/";
		File dir = new File(FOLDERSDCARD);
		dir.mkdirs();
		File file = new File(dir, ComonApp.getRecentSMSFileName(getBaseContext()));
		if(file.exists())
		{
			ObjectInputStream ois = null;
			FileInputStream fis = null;
			try{
				// resolveClass checks each class named in the stream before it is loaded; a name
				// that fails isRecentListClass throws InvalidClassException, which the catch below
				// counts as a load error.
				ois = new ObjectInputStream(fis = new FileInputStream(file)) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						if(!isRecentListClass(desc.getName())){
							throw new InvalidClassException(desc.getName(), "Unexpected class in recent list");
						}
						return super.resolveClass(desc);
					}
				};
				listRecent = (List<Object_SMS>) ois.readObject();
			}catch (Exception e) {
				// count load errors; after 3 of them delete the file and reset the counter
				int c = pref.getInt("RecentLoadError", 0);
				// Failures are counted in preferences: the first three raise the counter to 1, 2
				// and 3 with a warning, and the fourth resets it to 0 and deletes the file.
				if(c>=3){
					pref.set("RecentLoadError", 0);
					if(file.exists()){
						boolean delete = file.delete();
						if(delete){
							Toast.makeText(getBaseContext(), "Recent list is reset.", Toast.LENGTH_LONG).show();
						}
					}
				}else{
					c++;
					pref.set("RecentLoadError", c);
					Toast.makeText(getBaseContext(), "Cannot load recent list.", Toast.LENGTH_LONG).show();
				}
				// Any failure leaves an empty list, so the Recent item works and the next pause
				// writes this empty list over the file.
				listRecent = new ArrayList<Object_SMS>();
				e.printStackTrace();
			}finally {
				// Closing the object stream also closes the file stream beneath it; the file
				// stream is closed alone only when the object stream was never built.
				if(ois != null){
					try{
						ois.close();
					}catch (IOException e) {}
				}else if(fis != null){
					try{
						fis.close();
					}catch (IOException e) {}
				}
			}
		}
	}

	/**
	 * Exact class names accepted from the recent file; any class under com.bean. is also accepted
	 * by prefix in isRecentListClass.
	 */
	private static final String[] RECENT_LIST_TYPES = {
		"java.util.ArrayList", "java.lang.String", "java.lang.Number", "java.lang.Integer",
		"java.lang.Long", "java.lang.Short", "java.lang.Byte", "java.lang.Character",
		"java.lang.Boolean", "java.lang.Float", "java.lang.Double", "java.lang.Enum", "java.util.Date"
	};

	/**
	 * Strips array brackets before checking the element type. For example "[I" becomes "I", a
	 * one-letter primitive code, and is accepted; "[Lcom.bean.Object_SMS;" becomes
	 * "com.bean.Object_SMS" and passes the prefix test; "java.util.HashMap" matches nothing and
	 * returns false.
	 */
	static boolean isRecentListClass(String name) 
	{
		String type = name;
		boolean array = false;
		while(type.startsWith("[")){
			type = type.substring(1);
			array = true;
		}
		if(array){
			// After the brackets are removed, a single character can only be a primitive type
			// code, so primitive arrays are accepted without a name lookup.
			if(type.length()==1) return true;
			if(type.startsWith("L") && type.endsWith(";")) type = type.substring(1, type.length()-1);
		}
		if(type.startsWith("com.bean.")) return true;
		for(String allowed : RECENT_LIST_TYPES){
			if(allowed.equals(type)) return true;
		}
		return false;
	}

	@Override 
	public void onPause() 
	{
		// pause Picasso requests tagged with this activity
		Picasso.with(this).pauseTag(this);
		
		String FOLDERSDCARD = Environment.getExternalStorageDirectory().toString()+"/Android/data/com.recent/";
		File dir = new File(FOLDERSDCARD);
		dir.mkdirs();
		File file = new File(dir, ComonApp.getRecentSMSFileName(getBaseContext()));
		ObjectOutputStream oos = null;
		try{
			// FileOutputStream replaces the previous file, so each pause stores exactly the
			// current listRecent.
			oos = new ObjectOutputStream(new FileOutputStream(file));
			oos.writeObject(listRecent);
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(oos != null){
				try{
					oos.close();
				}catch (IOException e) {}
			}
		}
		// The parent's onPause runs after the list is saved.
		super.onPause();
	}
	
}
