/*
 * Subclasses z6 without adding any members, so all its behavior comes from z6.
 */
package com.oblavex.oneyou.themed.services;

import o.z6;

public class MuzeiService extends z6 {

}
