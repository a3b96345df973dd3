/*
 * Three enum constants: Tabs, Divider and Indicator, in that ordinal order.
 */
package app.ui;

public enum TabPart {
	Tabs,
	Divider,
	Indicator
}
