// Stand-in for ms Banner (wenchaosong, com.ms.banner.holder.HolderCreator): makes the view holder that
// builds each banner page.
package com.ms.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder> {
    VH createViewHolder();
}
