/*
 * Maps purchasable plans between store product ids and short aliases, and returns UNKNOWN for any
 * id or alias that no constant carries.
 */
package com.fendetix.canttalk.models;

import java.util.HashMap;
import java.util.Map;

public enum Subscription {
	SUB("real_sub_12", "sub"), FULL("unlock_1", "full"), SUB_20("real_sub_12_20_off", "sub30"), FULL_20("unlock_30_off", "full30"), SUB_50("real_sub_12_50_off", "sub50"), FULL_50("unlock_50_off", "full50"), UNKNOWN("unknown", "unknown");

	/**
	 * Filled in the static block, which runs after all constants are built, so values() is already
	 * complete there.
	 */
	private static final Map<String, Subscription> byAlias = new HashMap<>(), byProductId = new HashMap<>();

	static {
		for (Subscription entry : values()) {
			byAlias.put(entry.getAlias(), entry);
			byProductId.put(entry.getProductId(), entry);
		}
	}

	private String productId, alias;

	Subscription(String productId, String alias) {
		this.productId = productId;
		this.alias = alias;
	}

	public static Subscription fromAlias(String alias) {
		Subscription result = byAlias.get(alias);
		return result == null ? UNKNOWN : result;
	}

	public static Subscription fromSubLevel(int level) {
		// Builds the alias from the level: 30 gives "sub30", which resolves to SUB_20, and 50
		// gives SUB_50; a level with no matching alias yields UNKNOWN.
		return fromAlias("sub" + level);
	}

	public static Subscription fromFullLevel(int level) {
		return fromAlias("full" + level);
	}

	public static Subscription fromProductId(String productId) {
		Subscription result = byProductId.get(productId);
		return result == null ? UNKNOWN : result;
	}

	public boolean isFull() {
		// True for FULL, FULL_20 and FULL_50, whose aliases contain "full".
		return getAlias().contains("full");
	}

	public String getProductId() {
		return productId;
	}

	public String getAlias() {
		return alias;
	}
}
