/*
 * Lists the uploaded attachments of an order, choosing a row layout from each PictureModel's mine
 * type: 1, 2 and 4 are previewable files, 5 is a file without preview, 3 is a text note, and any
 * other value gets an empty row. File rows show a name and an icon and, in edit mode, swap their
 * arrow for a checkbox that toggles the model's selected flag. User actions go out through
 * FileAdapterInterface: editInfoChanged after each checkbox toggle and jumpToDetail when a file
 * row is tapped. The list is held by reference, and edit and selection state are read from the
 * models at every bind.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

public class CenterUploadAdapter extends RecyclerView.Adapter {

    private List<PictureModel> pictureModels;
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * May be null; every use checks it first.
     */
    private FileAdapterInterface callback;

    public CenterUploadAdapter(List<PictureModel> pictureModels, Context mContext, FileAdapterInterface callback) {
        this.pictureModels = pictureModels;
        this.mContext = mContext;
        this.callback = callback;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is the model's mine type from getItemViewType; types 1, 2 and 4 share one
        // layout.
        switch (viewType) {
            case 1: //picture
            case 2: //document
            case 4: //pdf
                return new FileHolder(layoutInflater.inflate(R.layout.adapter_center_upload_file, viewGroup, false));
            case 5: //zip
                return new UnableFileHolder(layoutInflater.inflate(R.layout.adapter_center_upload_unread, viewGroup, false));
            case 3: //note
                return new NotesHolder(layoutInflater.inflate(R.layout.adapter_center_upload_notes, viewGroup, false));
        }
        // Unknown types get an empty row, which onBindViewHolder leaves unbound.
        return new EmptyHolder(layoutInflater.inflate(R.layout.adapter_center_upload_empty, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The same type that chose the holder in onCreateViewHolder, so the casts below match the
        // holder class.
        int currentType = getItemViewType(position);
        final PictureModel pictureModel = pictureModels.get(position);
        switch (currentType) {
            case 1: //picture
            case 2: //document
            case 4: //pdf
                final FileHolder fileHolder = (FileHolder) holder;
                fileHolder.nameTv.setText(pictureModel.getUploadFileName());
                // In edit mode the checkbox appears and the arrow turns INVISIBLE, keeping its
                // space so the name does not shift.
                if (pictureModel.isNowEdit()) {
                    fileHolder.checkBox.setVisibility(View.VISIBLE);
                    fileHolder.arrowIv.setVisibility(View.INVISIBLE);
                } else {
                    fileHolder.checkBox.setVisibility(View.GONE);
                    fileHolder.arrowIv.setVisibility(View.VISIBLE);
                }
                if (pictureModel.isSelected()) {
                    fileHolder.checkBox.setChecked(true);
                } else {
                    fileHolder.checkBox.setChecked(false);
                }
                // Set on every bind to capture this position's model, replacing the listener a
                // recycled holder had for an earlier model.
                fileHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //是否选中
                        if (pictureModel.isSelected()) {
                            fileHolder.checkBox.setChecked(false);
                            pictureModel.setSelected(false);
                        } else {
                            fileHolder.checkBox.setChecked(true);
                            pictureModel.setSelected(true);
                        }
                        // Called after the model's flag changes, so the listener sees the new
                        // selection.
                        if (callback != null) {
                            callback.editInfoChanged();
                        }
                    }
                });
                showThumb(pictureModel, fileHolder.imageView);
                // Tapping the row opens the detail even in edit mode; the checkbox handles its own
                // clicks.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.jumpToDetail(pictureModel);
                        }
                    }
                });
                break;
            case 5: //zip
                final UnableFileHolder unableFileHolder = (UnableFileHolder) holder;
                unableFileHolder.nameTv.setText(pictureModel.getUploadFileName());
                // Same edit and selection handling as file rows, except the arrow here is a
                // TextView.
                if (pictureModel.isNowEdit()) {
                    unableFileHolder.checkBox.setVisibility(View.VISIBLE);
                    unableFileHolder.arrowTv.setVisibility(View.INVISIBLE);
                } else {
                    unableFileHolder.checkBox.setVisibility(View.GONE);
                    unableFileHolder.arrowTv.setVisibility(View.VISIBLE);
                }
                if (pictureModel.isSelected()) {
                    unableFileHolder.checkBox.setChecked(true);
                } else {
                    unableFileHolder.checkBox.setChecked(false);
                }
                unableFileHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //是否选中
                        if (pictureModel.isSelected()) {
                            pictureModel.setSelected(false);
                            unableFileHolder.checkBox.setChecked(false);
                        } else {
                            pictureModel.setSelected(true);
                            unableFileHolder.checkBox.setChecked(true);
                        }
                        if (callback != null) {
                            callback.editInfoChanged();
                        }
                    }
                });
                showThumb(pictureModel, unableFileHolder.imageView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.jumpToDetail(pictureModel);
                        }
                    }
                });
                break;
            case 3: //note
                NotesHolder notesHolder = (NotesHolder) holder;
                // A note row shows the model's file path field as its text and has no click
                // handling.
                notesHolder.noteTv.setText(pictureModel.getFilePath());
                break;
        }
    }

    private void showThumb(PictureModel pictureModel, ImageView imageView) {
        // Type 2 picks its icon by file name suffix: "plan.xlsx" gets the spreadsheet icon and
        // "notes.txt" falls back to the picture icon; other types leave the image unchanged.
        if (1 == pictureModel.getMineType()) {
            imageView.setImageResource(R.drawable.upload_detail_pic);
        } else if (2 == pictureModel.getMineType()) {
            if (pictureModel.getUploadFileName().endsWith(".doc") || pictureModel.getUploadFileName().endsWith(".docx")) {
                imageView.setImageResource(R.drawable.upload_detail_word);
            } else if (pictureModel.getUploadFileName().endsWith(".xls") || pictureModel.getUploadFileName().endsWith(".xlsx")) {
                imageView.setImageResource(R.drawable.upload_detail_xsl);
            } else {
                imageView.setImageResource(R.drawable.upload_detail_pic);
            }
        } else if (4 == pictureModel.getMineType()) {
            imageView.setImageResource(R.drawable.upload_detail_pdf);
        } else if (5 == pictureModel.getMineType()) {
            imageView.setImageResource(R.drawable.upload_detail_zip);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the list directly; RecyclerView only asks for positions below getItemCount.
        return pictureModels.get(position).getMineType();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so nothing else touches the list.
        return pictureModels != null && !pictureModels.isEmpty() ? pictureModels.size() : 0;
    }

    class FileHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameTv;
        CheckBox checkBox;
        ImageView arrowIv;

        public FileHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.center_upload_state_cb);
            imageView = itemView.findViewById(R.id.center_upload_thumb);
            nameTv = itemView.findViewById(R.id.center_upload_file_name);
            arrowIv = itemView.findViewById(R.id.center_upload_right_arrow);
            // The theme flag is read from shared preferences when the holder is created, so a
            // later change only affects newly created holders; it defaults to false, which keeps
            // the layout's own background.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                checkBox.setBackgroundResource(R.drawable.shopping_child_check_box_red);
            }
        }
    }

    class UnableFileHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameTv;
        CheckBox checkBox;
        TextView arrowTv;

        public UnableFileHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.center_upload_state_cb);
            imageView = itemView.findViewById(R.id.center_upload_thumb);
            nameTv = itemView.findViewById(R.id.center_upload_file_name);
            arrowTv = itemView.findViewById(R.id.center_upload_right_tv);
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                checkBox.setBackgroundResource(R.drawable.shopping_child_check_box_red);
            }
        }
    }

    class NotesHolder extends RecyclerView.ViewHolder {
        TextView noteTv;

        public NotesHolder(View itemView) {
            super(itemView);
            noteTv = itemView.findViewById(R.id.center_upload_notedata);
        }
    }

    /**
     * Holds no views; used for mine types the adapter does not recognize.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the host screen to react to selection changes and to open a file's detail.
     */
    public interface FileAdapterInterface {
        void editInfoChanged();

        void jumpToDetail(PictureModel pictureModel);
    }
}
