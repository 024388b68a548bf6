/*
 * Holds two linked lists of TaskItem, fromChild and fromParent, both reassignable.
 */
package kz.alletia.siriuschat.view.entity

import java.util.LinkedList

class CreatorEntity(
    var fromChild: LinkedList<TaskItem>,
    var fromParent: LinkedList<TaskItem>
)
