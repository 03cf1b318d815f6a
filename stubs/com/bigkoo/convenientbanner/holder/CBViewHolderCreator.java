/* Stand-in for the ConvenientBanner library, which no registry serves: makes a new holder for
   each banner page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
