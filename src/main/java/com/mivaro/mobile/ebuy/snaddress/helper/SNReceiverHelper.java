/*
 * Corrects a receiver's address through the location service and the user service, writes the
 * corrected receiver back with updateSNReceiver, and passes the outcome to an
 * OnQueryReceiverListener, where null means failure. queryAndUpdateAddress chains the two lookups:
 * the receiver correction starts only after the address correction returns a non-null address.
 * queryAndUpdateReceiver starts the store search and both lookups at once. The instance fields
 * mCorrectAddressStatus and mCorrectReceiverEnd then let whichever callback finishes second decide
 * whether to report. Both paths read mIsO2O to pick the updateSNReceiver overload, so two
 * overlapping runs on one instance share all of this state.
 */
package com.mivaro.mobile.ebuy.snaddress.helper;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.Module;
import com.mivaro.mobile.shop.ShopPointHelper;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

/**
 * Resolves a receiver's address through the location service and the user service, saves the
 * result, and reports it through OnQueryReceiverListener. The status fields are reset at the
 * start of each queryAndUpdateReceiver run on the same instance.
 */
public class SNReceiverHelper {
    private static final String TAG = "SNReceiverHelper";
    private static final String STATUS_START = "0";
    private static final String STATUS_SUCCESS = "1";
    private static final String STATUS_FAIL = "-1";
    /**
     * Reset to STATUS_START when a run starts; correctAddress sets it to STATUS_SUCCESS or STATUS_FAIL. correctReceiver reads it to
     * decide whether it is the callback that reports.
     */
    private String mCorrectAddressStatus = STATUS_START;
    /**
     * Set to true by the correctReceiver callback. On success, correctAddress reads it to learn
     * whether the receiver lookup has already finished, which means the report falls to the
     * address callback.
     */
    private boolean mCorrectReceiverEnd = false;
    /**
     * Chooses the updateSNReceiver overload in both paths. It is read when the callbacks run, so
     * it holds whatever value the latest public call stored.
     */
    private boolean mIsO2O = false;

    private SNReceiverHelper() {

    }

    public static SNReceiverHelper newInstance() {
        return new SNReceiverHelper();
    }

    /**
     * Sequential path. A null receiver or null address gives an immediate null result and calls no
     * service; otherwise correctReceiverAddress runs the whole chain.
     */
    public void queryAndUpdateAddress(final SNReceiver receiver, boolean isO2O, final OnQueryReceiverListener onQueryReceiverListener) {
        this.mIsO2O = isO2O;
        if (receiver == null || receiver.getAddress() == null) {
            if (onQueryReceiverListener != null) {
                onQueryReceiverListener.onQueryReceiverResult(null);
            }
            return;
        }
        correctReceiverAddress(receiver, onQueryReceiverListener);
    }

    /**
     * Corrects the address first; a null answer ends the run with a null result, and the user
     * service is never called. On success it copies the corrected codes into the receiver's own
     * address and sets search store mode "yes". It then corrects the receiver, saves it and
     * reports the same receiver object that was passed in.
     */
    private void correctReceiverAddress(final SNReceiver receiver, final OnQueryReceiverListener onQueryReceiverListener) {
        final SNAddress receiverAddress = receiver.getAddress();
        Module.getLocationService().correctAddress(receiverAddress, new LocationService.QueryAddressCallback() {
            @Override
            public void onQueryResult(SNAddress snAddress) {
                if (SuningLog.logEnabled) {
                    SuningLog.d(TAG, " correctReceiverAddress = " + (snAddress == null ? "null" : receiverAddress.toJSONString()));
                }
                if (snAddress == null) {
                    if (onQueryReceiverListener != null) {
                        onQueryReceiverListener.onQueryReceiverResult(null);
                    }
                    return;
                }

                // Writes into the SNAddress held by the receiver, so the receiver sent to
                // correctReceiver already carries the corrected codes.
                receiverAddress.correctPCDCode(snAddress);
                receiverAddress.setSearchStoreMode("yes");
                Module.getUserService().correctReceiver(receiver, new UserService.QueryReceiverCallback() {
                    @Override
                    public void onQueryResult(SNReceiver snReceiver) {
                        if (SuningLog.logEnabled) {
                            SuningLog.d(TAG, " correctReceiver = " + (snReceiver == null ? "null" : snReceiver.toJSONString()));
                        }
                        // A null answer from correctReceiver skips only this copy. The receiver is
                        // still saved and reported with its corrected address.
                        if (receiver != null && snReceiver != null) {
                            receiver.updateJurstCode(snReceiver.getJurstCode());
                            receiver.setAddressResolutionModelList(snReceiver.getAddressResolutionModelList());
                        }
                        if (SuningLog.logEnabled) {
                            SuningLog.d(TAG, " correctReceiver result = " + (receiver == null ? "null" : receiver.toJSONString()));
                        }
                        if (mIsO2O) {
                            Module.getUserService().updateSNReceiver(receiver, mIsO2O);
                        } else {
                            Module.getUserService().updateSNReceiver(receiver);
                        }

                        if (onQueryReceiverListener != null) {
                            onQueryReceiverListener.onQueryReceiverResult(receiver);
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the O2O flag before delegating, because the two-argument overload leaves mIsO2O as it
     * was.
     */
    public void queryAndUpdateReceiver(final SNReceiver receiver, boolean isO2O, final OnQueryReceiverListener onQueryReceiverListener) {
        this.mIsO2O = isO2O;
        queryAndUpdateReceiver(receiver, onQueryReceiverListener);
    }

    /**
     * Parallel path: both lookups start without waiting for each other. If the address lookup
     * succeeds before the receiver callback, the receiver callback reports; if it succeeds after,
     * the address callback reports. If it fails, the address callback reports null and the
     * receiver callback stays silent.
     */
    public void queryAndUpdateReceiver(final SNReceiver receiver, final OnQueryReceiverListener onQueryReceiverListener) {
        if (receiver == null || receiver.getAddress() == null) {
            if (onQueryReceiverListener != null) {
                onQueryReceiverListener.onQueryReceiverResult(null);
            }
            return;
        }
        // The store search starts from the address as given, before either correction has changed
        // it.
        startSearchStores(receiver);
        // Both flags are reset before the lookups start. This way a status left over from an
        // earlier run on this instance cannot trigger or block this run's report.
        mCorrectAddressStatus = STATUS_START;
        mCorrectReceiverEnd = false;
        //地址解析
        correctAddress(receiver, onQueryReceiverListener);
        correctReceiver(receiver, onQueryReceiverListener);
    }

    /**
     * On success it saves the receiver at once, even before correctReceiver has returned, and sets
     * search store mode "no", unlike the sequential path. On failure it reports null immediately,
     * whatever state the receiver lookup is in.
     */
    private void correctAddress(final SNReceiver receiver, final OnQueryReceiverListener onQueryReceiverListener) {
        final SNAddress receiverAddress = receiver.getAddress();
        Module.getLocationService().correctAddress(receiverAddress, new LocationService.QueryAddressCallback() {
            @Override
            public void onQueryResult(SNAddress snAddress) {

                if (snAddress != null) {
                    receiverAddress.correctPCDCode(snAddress);
                    receiverAddress.setSearchStoreMode("no");
                    ShopPointHelper.onCitySelectBeforeSuccess(true);
                    if (mIsO2O) {
                        Module.getUserService().updateSNReceiver(receiver, mIsO2O);
                    } else {
                        Module.getUserService().updateSNReceiver(receiver);
                    }
                    // Set before the check below, so a receiver callback that runs later sees
                    // success and makes the report.
                    mCorrectAddressStatus = STATUS_SUCCESS;

                    if (mCorrectReceiverEnd) {
                        if (onQueryReceiverListener != null) {
                            onQueryReceiverListener.onQueryReceiverResult(receiver);
                        }
                    }
                } else {
                    mCorrectAddressStatus = STATUS_FAIL;
                    ShopPointHelper.onCitySelectBeforeSuccess(false);
                    if (onQueryReceiverListener != null) {
                        onQueryReceiverListener.onQueryReceiverResult(null);
                    }
                }
            }
        });
    }

    private void correctReceiver(final SNReceiver receiver, final OnQueryReceiverListener onQueryReceiverListener) {
        Module.getUserService().correctReceiver(receiver, new UserService.QueryReceiverCallback() {
            @Override
            public void onQueryResult(SNReceiver snReceiver) {
                if (receiver != null && snReceiver != null) {
                    receiver.updateJurstCode(snReceiver.getJurstCode());
                    receiver.setAddressResolutionModelList(snReceiver.getAddressResolutionModelList());
                }
                // Set whether or not snReceiver was null, so a failed receiver correction does not
                // block the report.
                mCorrectReceiverEnd = true;
                // While the status is still STATUS_START, the address callback reports later
                // instead. After STATUS_FAIL, null has already been reported, so nothing more is
                // sent.
                if(isCorrectAddressSuccess()) {
                    if (onQueryReceiverListener != null) {
                        onQueryReceiverListener.onQueryReceiverResult(receiver);
                    }
                }
            }
        });
    }

    private void startSearchStores(SNReceiver receiver) {
        ShopPointHelper.onCitySelectBefore(receiver, receiver.getAddress());
    }

    private boolean isCorrectAddressSuccess() {
        return STATUS_SUCCESS.equals(mCorrectAddressStatus);
    }

    /**
     * Receives the corrected receiver, or null when the input receiver or address was missing or
     * the address lookup failed.
     */
    public interface OnQueryReceiverListener {
        void onQueryReceiverResult(SNReceiver receiver);
    }
}
