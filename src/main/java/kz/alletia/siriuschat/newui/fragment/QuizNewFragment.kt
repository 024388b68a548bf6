package kz.alletia.siriuschat.newui.fragment

import androidx.viewpager.widget.ViewPager
import kz.alletia.siriuschat.newui.entity.QuizQuestion

/**
 * Top-level lateinit: reading it before assignment throws UninitializedPropertyAccessException.
 */
lateinit var quizQuestionsArray: ArrayList<QuizQuestion>
lateinit var mViewPager: ViewPager
