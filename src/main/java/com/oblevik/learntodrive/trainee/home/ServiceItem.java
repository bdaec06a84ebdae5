/*
 * Describes one home grid entry: its label, its icon resource and the activity class it launches.
 * label is package-visible because HomeItemClickListener matches on it directly.
 */
package com.oblevik.learntodrive.trainee.home;

final class ServiceItem {
  final HomeFragment fragment;
  String label;

  private int iconRes;
  private Class<?> target;

  public ServiceItem(HomeFragment fragment, String label, int iconRes, Class target) {
    this.fragment = fragment;
    this.label = label;
    this.iconRes = iconRes;
    this.target = target;
  }

  public String getLabel() {
    return label;
  }

  public int getIconRes() {
    return iconRes;
  }

  public Class<?> getTarget() {
    return target;
  }
}
