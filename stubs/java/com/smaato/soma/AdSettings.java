// Stand-in for the Smaato SOMA SDK's AdSettings (not served by any registry here): the publisher and ad space a banner asks for.
package com.smaato.soma;

public class AdSettings {
    private long publisherId;
    private long adspaceId;

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public long getPublisherId() {
        return publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        this.adspaceId = adspaceId;
    }

    public long getAdspaceId() {
        return adspaceId;
    }
}
