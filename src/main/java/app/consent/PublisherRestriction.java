/*
 * Value type for one iabtcf publisher restriction: a purpose id, a RestrictionType and the vendor
 * ids it covers. equals and hashCode both use all three fields, with vendor-id equality delegated
 * to the iterable's own equals. toString lists the vendor ids in iteration order inside brackets.
 */
package app.consent;

import java.util.Objects;
import java.util.StringJoiner;

import com.iabtcf.utils.BitSetIntIterable;
import com.iabtcf.utils.IntIterable;
import com.iabtcf.utils.IntIterator;
import com.iabtcf.v2.RestrictionType;

public final class PublisherRestriction {
    public final int purposeId;
    public final RestrictionType restrictionType;
    public final IntIterable vendorIds;

    public PublisherRestriction(int purposeId, RestrictionType restrictionType, BitSetIntIterable vendorIds) {
        this.purposeId = purposeId;
        this.restrictionType = restrictionType;
        this.vendorIds = vendorIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison rather than instanceof. Because the class is final, both give the
        // same result.
        if (obj == null || PublisherRestriction.class != obj.getClass()) {
            return false;
        }
        PublisherRestriction other = (PublisherRestriction) obj;
        // Enum constants are singletons, so == is enough for restrictionType.
        return purposeId == other.purposeId && restrictionType == other.restrictionType && vendorIds.equals(other.vendorIds);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(purposeId, restrictionType, vendorIds);
    }

    @Override
    public final String toString() {
        StringJoiner stringJoiner = new StringJoiner(", ", "[", "]");
        // The constructor only accepts a BitSetIntIterable, so this cast holds for any instance
        // built here.
        BitSetIntIterable ids = (BitSetIntIterable) vendorIds;
        IntIterator it = ids.intIterator();
        while (it.hasNext()) {
            stringJoiner.add(it.next().toString());
        }
        // Example: vendors 3 and 7 print as vendorIds=[3, 7].
        return "PublisherRestriction{purposeId=" + purposeId + ", restrictionType=" + restrictionType + ", vendorIds=" + stringJoiner + "}";
    }
}
