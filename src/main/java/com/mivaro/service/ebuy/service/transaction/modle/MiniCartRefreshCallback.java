package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * Handed through TransactionService to the registered cart and payment implementation.
 */
public interface MiniCartRefreshCallback {
}
