/*
 * An editing activity that adds Simple, Advanced and Recent message tools to the function list and
 * puts the chosen message, as rendered by an edit dialog, onto the photo as a new layer. A tap
 * opens the list dialog dialog_Mess, which all three tools share, and fills it with that tool's
 * list. Picking a message moves it to the front of listRecent and opens dialogEdit; cancelling the
 * edit can reopen the list. A long press skips the list and edits a random message in dialogMess.
 * listRecent is read from external storage during setup and written back in onPause.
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

public class BlurPhoto_Activity extends IBlurPhoto_Activity {

	/**
	 * Filled from CenterMesSimple when the function list is built; a field initializer only until
	 * then.
	 */
	List<Object_SMS> listSimple = new ArrayList<Object_SMS>();
	List<Object_SMS> listAdvandce = new ArrayList<Object_SMS>();

	Dialog_Mess dialog_Mess;
	Dialog_MessageCustome dialogEdit;
	Dialog_FrameMain dialog_FrameMain;
	boolean canBackToList = false;

	@Override
	public void addonFListFuntions() {
		// The recent list is loaded before the buttons are added, so the Recent tool sees stored
		// entries on its first tap.
		listSimple = CenterMesSimple.listMessage();
		listAdvandce = MessNew.listMessage();
		listAdvandce.addAll(CenterMes.listMessage());
		loadListRecent();
		listFuntions.add(new Object_HL(R.drawable.hls_tools));
		listFuntions.add(new Object_HL("Simple", com.atc.libgrid.R.drawable.smssimple17p,
				new Object_HL.ReadyListener() {

					@Override
					public void onClick(View v, final Object_HL item) {
						canBackToList = true;
						// Only the first tap on any of the three tools creates the dialog, and its
						// listener stays for all later taps; the three listeners are written the
						// same, so the outcome does not depend on which tool was tapped first.
						if (dialog_Mess == null) {
							dialog_Mess = new Dialog_Mess(BlurPhoto_Activity.this, new Dialog_Mess.ReadyListener() {

								@Override
								public void onItemClick(final Object_SMS sms) {
									if (listRecent != null) {
										// A message already in the list, matched by getID(), is
										// removed so that it appears once and moves to the front.
										for (int i = 0; i < listRecent.size(); i++) {
											if (listRecent.get(i).getID() == sms.getID()) {
												listRecent.remove(i);
												break;
											}
										}
										listRecent.add(0, sms);
										// size is taken before trimming because the list shrinks
										// as the loop removes items. Example: with 77 entries and
										// a MAX_RECENT of 75, the loop runs for i = 75 and 76,
										// removes index 75 twice, and leaves 75 entries.
										int size = listRecent.size();
										int iMax = pref.getInt("MAX_RECENT", 75);
										if (listRecent.size() > iMax) {
											for (int i = iMax; i < size; i++) {
												listRecent.remove(iMax);
											}
										}
									}
									// The edit dialog is built once and reused; each pick only
									// replaces its item.
									if (dialogEdit == null) {
										dialogEdit = new Dialog_MessageCustome(BlurPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {

											@Override
											public void onOk(Bitmap bitmap) {
												addImageBitmap(bitmap);
											}

											@Override
											public void onCancel() {
												// Cancelling the edit returns to the message list,
												// but only after a list tool has set canBackToList.
												if (dialog_Mess != null && canBackToList)
													dialog_Mess.show();
											}
										});
									}
									dialogEdit.show();
									dialogEdit.setItem(sms);
								}
							});
							dialog_Mess.show();
						}
						// Showing only when hidden keeps a dialog that is already open from being
						// shown again; on the first tap it was shown just above.
						if (dialog_Mess != null && !dialog_Mess.isShowing()) {
							dialog_Mess.show();
						}
						// The shared dialog is pointed at this tool's list on each tap, which
						// replaces whatever list another tool left in it.
						dialog_Mess.setListItem(listSimple);
					}

					@Override
					public void onLongClick(View v, int pos, Object_HL item) {
						Random rr = new Random();
						// nextInt needs a positive bound, so this relies on listSimple holding at
						// least one message.
						final Object_SMS sms = listSimple.get(rr.nextInt(listSimple.size()));
						// Long presses use dialogMess, not dialogEdit, so cancelling this edit
						// never brings back the list dialog.
						if (dialogMess == null) {
							dialogMess = new Dialog_MessageCustome(BlurPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {

								@Override
								public void onOk(Bitmap bitmap) {
									addImageBitmap(bitmap);
								}

								@Override
								public void onCancel() {

								}
							});
						}
						dialogMess.show();
						dialogMess.setItem(sms);
					}

					@Override
					public void onItemClick(View v, int pos, Object_HL item) {

					}
				}, this, true));
		listFuntions.add(new Object_HL("Advanced", com.dormeza.textonphoto.R.drawable.smsnew1,
				new Object_HL.ReadyListener() {

					@Override
					public void onClick(View v, final Object_HL item) {
						canBackToList = true;
						if (dialog_Mess == null) {
							dialog_Mess = new Dialog_Mess(BlurPhoto_Activity.this, new Dialog_Mess.ReadyListener() {

								@Override
								public void onItemClick(final Object_SMS sms) {
									if (listRecent != null) {
										for (int i = 0; i < listRecent.size(); i++) {
											if (listRecent.get(i).getID() == sms.getID()) {
												listRecent.remove(i);
												break;
											}
										}
										listRecent.add(0, sms);
										int size = listRecent.size();
										int iMax = pref.getInt("MAX_RECENT", 75);
										if (listRecent.size() > iMax) {
											for (int i = iMax; i < size; i++) {
												listRecent.remove(iMax);
											}
										}
									}
									if (dialogEdit == null) {
										dialogEdit = new Dialog_MessageCustome(BlurPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {

											@Override
											public void onOk(Bitmap bitmap) {
												addImageBitmap(bitmap);
											}

											@Override
											public void onCancel() {
												if (dialog_Mess != null && canBackToList)
													dialog_Mess.show();
											}
										});
									}
									dialogEdit.show();
									dialogEdit.setItem(sms);
								}
							});
							dialog_Mess.show();
						}
						if (dialog_Mess != null && !dialog_Mess.isShowing()) {
							dialog_Mess.show();
						}
						dialog_Mess.setListItem(listAdvandce);
					}

					@Override
					public void onLongClick(View v, int pos, Object_HL item) {
						Random rr = new Random();
						// Same random pick as the Simple tool, drawn from the combined MessNew and
						// CenterMes list built in addonFListFuntions.
						final Object_SMS sms = listAdvandce.get(rr.nextInt(listAdvandce.size()));
						if (dialogMess == null) {
							dialogMess = new Dialog_MessageCustome(BlurPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {

								@Override
								public void onOk(Bitmap bitmap) {
									addImageBitmap(bitmap);
								}

								@Override
								public void onCancel() {

								}
							});
						}
						dialogMess.show();
						dialogMess.setItem(sms);
					}

					@Override
					public void onItemClick(View v, int pos, Object_HL item) {

					}
				}, this, true));

		listFuntions.add(new Object_HL(this.getString(R.string.Recent), R.drawable.fca_recent,
				new Object_HL.ReadyListener() {

					@Override
					public void onClick(View v, final Object_HL item) {
						// A missing or empty recent list only shows a notice and never opens the
						// shared dialog.
						if (listRecent == null || listRecent.size() == 0) {
							Toast.makeText(getBaseContext(), R.string.RecentListEmpty, Toast.LENGTH_LONG).show();
						} else {
							canBackToList = true;
							if (dialog_Mess == null) {
								dialog_Mess = new Dialog_Mess(BlurPhoto_Activity.this, new Dialog_Mess.ReadyListener() {

									@Override
									public void onItemClick(final Object_SMS sms) {
										if (listRecent != null) {
											for (int i = 0; i < listRecent.size(); i++) {
												if (listRecent.get(i).getID() == sms.getID()) {
													listRecent.remove(i);
													break;
												}
											}
											listRecent.add(0, sms);
											int size = listRecent.size();
											int iMax = pref.getInt("MAX_RECENT", 75);
											if (listRecent.size() > iMax) {
												for (int i = iMax; i < size; i++) {
													listRecent.remove(iMax);
												}
											}
										}
										if (dialogEdit == null) {
											dialogEdit = new Dialog_MessageCustome(BlurPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {

												@Override
												public void onOk(Bitmap bitmap) {
													addImageBitmap(bitmap);
												}

												@Override
												public void onCancel() {
													if (dialog_Mess != null && canBackToList)
														dialog_Mess.show();
												}
											});
										}
										dialogEdit.show();
										dialogEdit.setItem(sms);
									}
								});
								dialog_Mess.show();
							}
							if (dialog_Mess != null && !dialog_Mess.isShowing()) {
								dialog_Mess.show();
							}
							// The live listRecent is handed to the dialog, and picks made in it
							// reorder this same list.
							dialog_Mess.setListItem(listRecent);
						}
					}

					@Override
					public void onLongClick(View v, int pos, Object_HL item) {
						// Nothing to pick from an empty recent list
						if (listRecent == null || listRecent.size() == 0) {
							return;
						}
						Random rr = new Random();
						final Object_SMS sms = listRecent.get(rr.nextInt(listRecent.size()));
						if (dialogMess == null) {
							dialogMess = new Dialog_MessageCustome(BlurPhoto_Activity.this, new Dialog_MessageCustome.ReadyListener() {

								@Override
								public void onOk(Bitmap bitmap) {
									addImageBitmap(bitmap);
								}

								@Override
								public void onCancel() {

								}
							});
						}
						dialogMess.show();
						dialogMess.setItem(sms);
					}

					@Override
					public void onItemClick(View v, int pos, Object_HL item) {

					}
				}, this, true));

	}

	@Override
	public void addonLListFuntions() {
		// The listener applies to the entries AddonLF adds. Only a long press on an active entry
		// acts: it picks a random photo and adds it unless its URL contains either ComonApp app
		// marker.
		AddonLF.addon(this, listFuntions, new Object_HL.ReadyListener() {

			@Override
			public void onClick(View v, Object_HL item) {

			}

			@Override
			public void onItemClick(View v, int pos, Object_HL item) {

			}

			@Override
			public void onLongClick(View v, int pos, Object_HL item) {
				if (item.isActive()) {
					Random rnd = new Random();
					Object_Photo photo = item.getListPhoto().get(rnd.nextInt(item.getListPhoto().size()));
					String url = photo.getUrl();
					if (!url.contains(ComonApp.APP_TATTOOC) && !url.contains(ComonApp.APP_MEMEC)) {
						addImageURLPHOTO(photo);
					}
				}
			}
		});
		// The superclass step runs after the addon entries have been appended.
		super.addonLListFuntions();
	}

	/**
	 * Builds a new layer from the bitmap with the given alpha. A null bitmap only shows a failure
	 * notice.
	 */
	public void addImage(Bitmap mBitmap, int mAlpha) {
		if (mBitmap == null) {
			Toast.makeText(getBaseContext(), com.multiphoto.R.string.getphotofail, Toast.LENGTH_LONG).show();
		} else {
			try {
				MyPhoto img = new MyPhoto(getBaseContext());
				img.setImageBitmap(mBitmap);
				img.setAlpha(mAlpha);
				img.setScaleType(ImageView.ScaleType.MATRIX);
				img.setOnTouchListener(this);
				// Scale is applied before translation, so the focus offset is not multiplied by
				// the scale factor.
				img.getmMatrix().postScale(img.getmScaleFactor(), img.getmScaleFactor());
				img.getmMatrix().postTranslate(img.getmFocusX(), img.getmFocusY());
				img.setImageMatrix(img.getmMatrix());

				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				img.setLayoutParams(viewParams);

				// The new layer becomes the current one, goes into the layer list and adapter, is
				// attached to the panel, and marks the work as unsaved.
				curentImg = img;

				listItem.add(img);
				adapterLayer.notifyDataSetChanged();
				panel.addView(img);
				setIsSave(false);
			} catch (NullPointerException e) {
				Toast.makeText(getBaseContext(), "NullPointerException", Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError e) {
				Toast.makeText(getBaseContext(), com.multiphoto.R.string.OutOfMemoryError, Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Replaced as a whole by loadListRecent and written out as a whole in onPause.
	 */
	public List<Object_SMS> listRecent = new ArrayList<Object_SMS>();

	@SuppressWarnings("unchecked")
	private void loadListRecent() {
		String FOLDERSDCARD = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.recent/";
		File dir = new File(FOLDERSDCARD);
		dir.mkdirs();
		// The file name comes from ComonApp, so the folder is shared but the file is not fixed
		// here.
		File file = new File(dir, ComonApp.getRecentSMSFileName(getBaseContext()));
		if (file.exists()) {
			ObjectInputStream input = null;
			FileInputStream fileInput = null;
			try {
				input = new ObjectInputStream(fileInput = new FileInputStream(file)) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						if (!GridPhoto_Activity.isRecentListClass(desc.getName())) {
							throw new InvalidClassException(desc.getName(), "Unexpected class in recent list");
						}
						return super.resolveClass(desc);
					}
				};
				// Unchecked cast: the stream is trusted to hold a List of Object_SMS once its
				// classes have passed the filter.
				listRecent = (List<Object_SMS>) input.readObject();
			} catch (final Exception ex) {
				int errorCount = pref.getInt("RecentLoadError", 0);
				if (errorCount >= 3) { // After three failed loads, the next failure deletes the saved list
					pref.set("RecentLoadError", 0);
					if (file.exists()) {
						boolean isDelete = file.delete();
						if (isDelete) {
							Toast.makeText(getBaseContext(), "Recent list is reset.", Toast.LENGTH_LONG).show();
						}
					}
				} else {
					// Failures with a stored count of 0, 1 or 2 raise it to 1, 2 or 3 and show a
					// notice; the next failure, at 3, deletes the file and resets the count to 0.
					errorCount++;
					pref.set("RecentLoadError", errorCount);
					Toast.makeText(getBaseContext(), "Cannot load recent list.", Toast.LENGTH_LONG).show();
				}

				// Whatever the failure, listRecent ends non-null and empty, so the Recent tool
				// shows its empty notice rather than stale data.
				listRecent = new ArrayList<Object_SMS>();
				ex.printStackTrace();
			} finally {
				try {
					// Closing the ObjectInputStream also closes the file stream. The file stream
					// is closed on its own only when the ObjectInputStream constructor threw, for
					// example on a bad stream header.
					if (input != null) {
						input.close();
					} else if (fileInput != null) {
						fileInput.close();
					}
				} catch (IOException ex) {
				}
			}
		}
	}

	@Override
	public void onPause() {
		// Pauses Picasso requests tagged with this activity.
		Picasso.with(this).pauseTag(this);
		// save list recent
		String FOLDERSDCARD = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.recent/";
		File dir = new File(FOLDERSDCARD);
		dir.mkdirs();
		File file = new File(dir, ComonApp.getRecentSMSFileName(getBaseContext()));
		ObjectOutputStream output = null;
		try {
			// FileOutputStream truncates the file, so each pause rewrites the whole list; if
			// writing fails, a partial file is left for the next load to reject.
			output = new ObjectOutputStream(new FileOutputStream(file));
			output.writeObject(listRecent);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException ex) {
			}
		}
		// The superclass onPause runs after the list has been saved.
		super.onPause();
	}

}
