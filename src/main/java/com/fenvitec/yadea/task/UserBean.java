/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvitec.yadea.task;

public class UserBean {
}
