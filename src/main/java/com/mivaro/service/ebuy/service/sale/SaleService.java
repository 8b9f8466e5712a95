package com.mivaro.service.ebuy.service.sale;

import com.mivaro.service.ebuy.service.base.SuningService;

/**
 * The "SALE" service of the sale-source statistics.
 */
public interface SaleService extends SuningService {
}
