/*
 * Pairs the task lists from the child and from the parent.
 */
package kz.alletia.siriuschat.newui.entity

import java.util.LinkedList

class CreatorEntity(var fromChild: LinkedList<TaskItem.Item>, var fromParent: LinkedList<TaskItem.Item>)
