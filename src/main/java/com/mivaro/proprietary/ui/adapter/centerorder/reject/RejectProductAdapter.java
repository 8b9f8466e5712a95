/*
 * Flattens order lines into a typed list of RejectBean rows and binds each row through
 * RejectItemHolderFactory. updateRejectInfo walks the lines once and appends rows to
 * rejectBeanList. A package gets a title row the first time its combination code appears, and its
 * lines follow as item rows. Service lines add no row; they are merged into the main product row
 * they name. codeList and rejectBeanHashMap carry this grouping across calls. Together with the
 * row list they are only ever appended to here.
 */
package com.mivaro.proprietary.ui.adapter.centerorder.reject;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.common.model.centerorder.RejectBean;
import com.mivaro.proprietary.common.model.centerorder.RejectOrderBean;
import com.mivaro.proprietary.common.model.centerorder.RejectPackageBean;
import com.mivaro.proprietary.common.model.centerorder.WarrantyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RejectProductAdapter extends RecyclerView.Adapter<AbstractRejectViewHolder> {

    /**
     * Rows in display order. Adapter positions index straight into this list, and
     * getRejectBeanList hands out this same live list, so changes made by callers show up on the
     * next bind.
     */
    private List<RejectBean> rejectBeanList = new ArrayList<>();
    private Context context;

    private NormalRejectViewHolder.OnNormalItemClickListener onNormalItemClickListener;
    private PackageTitleRejectViewHolder.OnPackageItemClickListener onPackageItemClickListener;
    /**
     * Main products that can carry services, keyed by commodity code. A later service line whose
     * parent code matches is merged into that row's bean.
     */
    Map<String,RejectBean> rejectBeanHashMap = new HashMap<>();
    /**
     * One list holds both the combination codes that already have a title row and the commodity
     * codes of main products, so both kinds of lookup search the same values.
     */
    List<String> codeList = new ArrayList<>();


    public RejectProductAdapter(Context context) {
        this.context = context;
    }

    public void setOnPackageItemClickListener(PackageTitleRejectViewHolder.OnPackageItemClickListener onPackageItemClickListener) {
        this.onPackageItemClickListener = onPackageItemClickListener;
    }

    public void setOnNormalItemClickListener(NormalRejectViewHolder.OnNormalItemClickListener onNormalItemClickListener) {
        this.onNormalItemClickListener = onNormalItemClickListener;
    }

    public List<RejectBean> getRejectBeanList() {
        return rejectBeanList;
    }

    @NonNull
    @Override
    public AbstractRejectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return RejectItemHolderFactory.getItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractRejectViewHolder holder, int position) {
        // Listeners are reassigned on every bind because holders are recycled. Only the normal and
        // package-title holders take one.
        holder.setData(context,position, rejectBeanList);
        if(holder instanceof NormalRejectViewHolder){
            ((NormalRejectViewHolder)holder).setOnNormalItemClickListener(onNormalItemClickListener);
        }
        if(holder instanceof PackageTitleRejectViewHolder){
            ((PackageTitleRejectViewHolder)holder).setOnPackageItemClickListener(onPackageItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null or empty list, otherwise the row count.
        return rejectBeanList == null || rejectBeanList.isEmpty() ? 0 : rejectBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rejectBeanList.get(position).getProductType();
    }

    /**
     * 刷新界面数据，此处把订单行转换为带type类型的RejectBean
     * @param itemListBeanList 订单行列表
     */
    public void updateRejectInfo(List<RejectOrderBean.DataBean.ItemListBean> itemListBeanList) {
        // Appends only and never notifies, so the caller must call notifyDataSetChanged after
        // this. Calling it twice with the same lines adds the non-package rows twice. Package item
        // rows are also added again, though no second title row is made.
        for (int i = 0; i < itemListBeanList.size(); i++) {
            RejectOrderBean.DataBean.ItemListBean itemBean = itemListBeanList.get(i);
            // Outside packages this code picks the branch: "0" is a plain product, "1" is a main
            // product that can carry services, and any other non-empty value is read as the
            // commodity code of that service's main product.
            String combiType = itemBean.getWarrantyParentCode();
            //判断套餐类型
            String combinationCode = itemBean.getCombinationCode();
            // Package membership is tested first, so a line with a combination code never reaches
            // the warranty branches.
            if(!TextUtils.isEmpty(combinationCode)){
                //套餐
                if(codeList.contains(combinationCode)){
                    combination(itemBean);
                }else {
                    //之前不包含，需要先加入title
                    RejectBean titleBean = new RejectBean();
                    //拒签套餐title
                    if(TextUtils.equals(itemBean.getRejectionItemStatus(),"1")){
                        titleBean.setProductType(RejectItemHolderFactory.TYPE_PACKAGE_REJECTED_TITLE);
                    }else {
                        titleBean.setProductType(RejectItemHolderFactory.TYPE_PACKAGE_TITLE);
                    }
                    titleBean.setBean(new RejectPackageBean(itemBean.getCombinationCode(),itemBean.getCombinCmmdtyName()));
                    // The code is recorded and the title appended before combination() runs, so
                    // the title always comes right before the package's first item.
                    codeList.add(itemBean.getCombinationCode());
                    rejectBeanList.add(titleBean);
                    combination(itemBean);
                }
            }else {
                //自营品类
                if(TextUtils.equals(combiType,"0")){
                    //自营普通商品
                    RejectBean rejectBean = new RejectBean();
                    rejectBean.setBean(itemBean);
                    if(TextUtils.equals(itemBean.getRejectionItemStatus(),"1")){
                        rejectBean.setProductType(RejectItemHolderFactory.TYPE_NORMAL_REJECTED);
                    }else {
                        rejectBean.setProductType(RejectItemHolderFactory.TYPE_NORMAL);
                    }
                    rejectBeanList.add(rejectBean);
                }else {
                    if(TextUtils.equals(combiType,"1")){
                        //可附带服务品的自营主商品
                        RejectBean rejectBean = new RejectBean();
                        // The main item's own number is appended to its service-number list.
                        // Starting from no list, a main item G1 whose services are G2 and G3 ends
                        // with [G1, G2, G3].
                        ArrayList<String> warrantyGcItemNo = itemBean.getWarrantyGcItemNo();
                        if(warrantyGcItemNo == null){
                            warrantyGcItemNo = new ArrayList<>();
                        }
                        warrantyGcItemNo.add(itemBean.getGcItemNo());
                        itemBean.setWarrantyGcItemNo(warrantyGcItemNo);
                        // Recording the commodity code lets service lines later in the same or a
                        // later call find this row.
                        codeList.add(itemBean.getCommdtyCode());
                        rejectBean.setBean(itemBean);
                        if(TextUtils.equals(itemBean.getRejectionItemStatus(),"1")){
                            rejectBean.setProductType(RejectItemHolderFactory.TYPE_NORMAL_REJECTED);
                        }else {
                            rejectBean.setProductType(RejectItemHolderFactory.TYPE_NORMAL);
                        }
                        rejectBeanHashMap.put(itemBean.getCommdtyCode(),rejectBean);
                        rejectBeanList.add(rejectBean);
                    } else {
                        // A service line only takes effect if its main product was seen earlier.
                        // With the parent missing from codeList or the map, the line is left out
                        // and adds no row.
                        if(!TextUtils.isEmpty(combiType)){
                            //判断之前是否存在
                            if(codeList.contains(combiType)){
                                RejectBean rejectBean = rejectBeanHashMap.get(combiType);
                                if(rejectBean != null){
                                    // This cast holds because the main-product branch stores the
                                    // ItemListBean itself as the row's bean.
                                    RejectOrderBean.DataBean.ItemListBean bean = (RejectOrderBean.DataBean.ItemListBean) rejectBean.getBean();
                                    List<String> warrantyName = bean.getWarrantyName();
                                    List<WarrantyBean> warrantyBeanList = bean.getWarrantyBeanList();
                                    ArrayList<String> warrantyGcItemNo = bean.getWarrantyGcItemNo();
                                    if(warrantyBeanList == null){
                                        warrantyBeanList = new ArrayList<>();
                                    }
                                    if(warrantyName == null){
                                        warrantyName = new ArrayList<>();
                                    }
                                    if(warrantyGcItemNo == null){
                                        warrantyGcItemNo = new ArrayList<>();
                                    }
                                    // Each service adds one price-and-quantity entry, one name and
                                    // one item number to the main product's bean. The item-number
                                    // list already begins with the main item.
                                    warrantyBeanList.add(new WarrantyBean(itemBean.getUnitPrice(),itemBean.getQuantiy()));
                                    warrantyName.add(itemBean.getCommdtyName());
                                    warrantyGcItemNo.add(itemBean.getGcItemNo());
                                    // Written back because any of the three lists may have been
                                    // created just above.
                                    bean.setWarrantyName(warrantyName);
                                    bean.setWarrantyGcItemNo(warrantyGcItemNo);
                                    bean.setWarrantyBeanList(warrantyBeanList);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends one package item row, rejected when the line's rejection status is "1", and wraps
     * the order line itself as the bean.
     */
    private void combination(RejectOrderBean.DataBean.ItemListBean itemBean) {
        RejectBean rejectBean1 = new RejectBean();
        if(TextUtils.equals(itemBean.getRejectionItemStatus(),"1")){
            rejectBean1.setProductType(RejectItemHolderFactory.TYPE_PACKAGE_REJECTED_ITEM);
        }else {
            rejectBean1.setProductType(RejectItemHolderFactory.TYPE_PACKAGE_ITEM);
        }
        rejectBean1.setBean(itemBean);
        rejectBeanList.add(rejectBean1);
    }

}
