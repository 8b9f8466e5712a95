package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the app is being left, so that open screens close.
 */
public class ExitAppEvent extends SuningEvent {
}
