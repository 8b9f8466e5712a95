/*
 * Forwards each view request straight to the model and turns the handler messages from the model
 * back into view calls. The constructor creates a MyHandler that holds the view only weakly, then
 * builds the model with the view's context and that handler. A list result is passed to
 * showPersonList, or null on failure. A successful add triggers refreshData(true) and a successful
 * remove triggers removeData. Add and remove results, success or failure, close the progress
 * dialog and show a toast.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.person;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.corpurchase.NeedsPersonItemDto;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PersonListPresenterImpl implements IPersonListPersonPresenter {

    private IPersonListModel listModel;

    private IPersonListView listView;

    /**
     * The model's response objects post their result messages to this handler.
     */
    private MyHandler handler;

    public PersonListPresenterImpl(IPersonListView view) {
        // The handler has to exist before the model, because the model's constructor takes it.
        handler = new MyHandler(view);
        listModel = new PersonListModelImpl(view.getMyContext(), handler);
    }

    @Override
    public void queryPersonList(String activityId) {
        listModel.queryPersonList(activityId);
    }

    @Override
    public void addPerson(String activityId, String userName, String userMobile, String remark) {
        listModel.addPerson(activityId,  userName,  userMobile,  remark);
    }

    @Override
    public void removePerson(String activityId,String userId) {
        listModel.removePerson(activityId, userId);
    }

    @Override
    public void modifyPerson(String activityId, String userId, String userName, String userPhone, String remark) {
        listModel.modifyPerson(activityId,userId,userName,userPhone,remark);
    }


    /**
     * Static, with only a weak reference to the view, so a pending message does not keep the view
     * alive. Messages that arrive after the view is collected are dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<IPersonListView> reference;

        public MyHandler(IPersonListView view) {
            reference = new WeakReference<IPersonListView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message is also dropped when the view reports a null context.
            if (reference == null || reference.get() == null || reference.get().getMyContext() == null) {
                return;
            }
            switch (msg.what) {
                // 查询成功
                case ZsHandleMessage.QUERY_TIBAO_PERSON_LIST_SUCCESS :
                    // On success, msg.obj is cast to the person list.
                    ArrayList<NeedsPersonItemDto> personItemDtoArrayList = (ArrayList<NeedsPersonItemDto>) msg.obj;
                    reference.get().showPersonList(personItemDtoArrayList);
                    break;
                // 查询失败
                case ZsHandleMessage.QUERY_TIBAO_PERSON_LIST_FAILURE :
                    reference.get().showPersonList(null);
                    break;
                // 添加成功
                case ZsHandleMessage.ADD_PERSON_SUCCESS :
                    // refreshData(true) starts a fresh query, and this line closes the progress
                    // dialog; showPersonList closes it again when that query returns.
                    reference.get().refreshData(true);
                    reference.get().getActivity().closeProgressDialog();
                    ToastUtils.show(reference.get().getMyContext(), R.string.corpurchase_add_person_success);
                    break;
                // 添加失败
                case ZsHandleMessage.ADD_PERSON_FAILURE:
                    // A non-empty String in msg.obj is shown as it is; anything else falls back to
                    // the default add-failure text.
                    String tipInfo = (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) ? (String) msg.obj :
                            reference.get().getMyContext().getString(R.string.corpurchase_add_person_failure);
                    reference.get().getActivity().closeProgressDialog();
                    ToastUtils.show(reference.get().getMyContext(), tipInfo);
                    break;
                // 删除成功
                case ZsHandleMessage.REMOVE_PERSON_SUCCESS :
                    // removeData removes whatever index the activity stored in currentDeleteIndex
                    // before it sent the request.
                    reference.get().removeData();
                    reference.get().getActivity().closeProgressDialog();
                    ToastUtils.show(reference.get().getMyContext(), R.string.corpurchase_remove_person_success);
                    break;
                // 删除失败
                case ZsHandleMessage.REMOVE_PERSON_FAILURE :
                    // The same fallback rule as for add failures, using the remove-failure text.
                    String tip = (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) ? (String) msg.obj :
                            reference.get().getMyContext().getString(R.string.corpurchase_remove_person_failure);
                    reference.get().getActivity().closeProgressDialog();
                    ToastUtils.show(reference.get().getMyContext(), tip);
                    break;
                default:
                    break;
            }

        }
    }
}
