// Stand-in for the Facebook SDK (GraphResponse); no network work.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
