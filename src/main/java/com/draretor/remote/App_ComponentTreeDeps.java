package com.draretor.remote;

/**
 * Empty type with no members; it carries nothing but its name.
 */
public final class App_ComponentTreeDeps {
}
