/*
 * Carries parseUrl's result: the root given to the repo and the path within it.
 */
package app.cloud.base.db.core.util;

import app.cloud.base.db.core.NodePath;

/** A database URL split into its root ({@code repoInfo}) and the path after it. */
public class UrlParts {
    public final String repoInfo;
    public final NodePath path;

    public UrlParts(String repoInfo, NodePath path) {
        this.repoInfo = repoInfo;
        this.path = path;
    }
}
