/*
 * Connects the task and dream screens to the Repository singleton. getCreator and getDreamer
 * subscribe themselves and post results into LiveData, while the other calls return Observables
 * for the caller to subscribe to, some mapped first. Push handlers refetch and emit true on
 * PublishSubjects. Subscriptions made here share one CompositeDisposable that is disposed in
 * onCleared.
 */
package kz.alletia.siriuschat.view.viewModel

import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

import java.util.LinkedList

import kz.alletia.siriuschat.util.TaskConverter
import kz.alletia.siriuschat.view.entity.DreamerEntity
import kz.alletia.siriuschat.view.entity.TaskItem
import kz.alletia.siriuschat.view.entity.response.CompleteTaskResponse
import kz.alletia.siriuschat.view.entity.response.DayDream
import kz.alletia.siriuschat.view.entity.response.DeleteDreamResponse
import kz.alletia.siriuschat.view.entity.response.PostDreamResponse
import kz.alletia.siriuschat.view.entity.response.Task
import kz.alletia.siriuschat.view.entity.response.Wallet
import kz.alletia.siriuschat.view.repository.Repository

class ViewModel : androidx.lifecycle.ViewModel() {
    val tag = "ViewModel"
    val repository = Repository.getInstance()
    var creatorSubject = MutableLiveData<List<Task>>()
    var dreamerSubject = MutableLiveData<DreamerEntity>()
    var wallet = Wallet("", 0, 0, 0)

    var dreamerDetailsUpdateSubject = PublishSubject.create<Boolean>()
    var creatorDetailsUpdateSubject = PublishSubject.create<Boolean>()

    /**
     * Once disposed, any later add disposes the new subscription at once, so getCreator and
     * getDreamer do nothing after onCleared.
     */
    var disposable = CompositeDisposable()

    fun getCreator() {
        val tasks = repository.getTasks()
        disposable.add(
            tasks.subscribe({
                // postValue can be called from a background thread, and the value reaches
                // observers on the main thread.
                creatorSubject.postValue(it)
            }, { e ->
                e.printStackTrace()
            })
        )
    }

    fun getDreamer() {
        val score = repository.getScore()
        val dreams = repository.getDreams()

        // zip waits for one item from each stream and pairs them. For example, dailyScore 3 and
        // parentScore 5 give a DreamerEntity total of 8. An error in either stream goes to the
        // error handler.
        disposable.add(Observable.zip(score, dreams, BiFunction<Wallet, List<DayDream>, DreamerEntity> { walletResult, dreamList ->
            DreamerEntity(dreamList, walletResult.dailyScore + walletResult.parentScore)
        }
        ).subscribe({
            dreamerSubject.postValue(it)
        }, { e ->
            e.printStackTrace()
        })
        )
    }

    fun postNewDream(dream: String): Observable<PostDreamResponse> {
        return repository.postDream(dream)
    }

    fun postNewTask(task: String): Observable<CompleteTaskResponse> {
        return repository.postNewTask(task)
    }

    fun deleteDream(dreamId: Int): Observable<DeleteDreamResponse> {
        return repository.deleteDream(dreamId)
    }

    fun completeDream(daydreamId: Int): Observable<PostDreamResponse> {
        return repository.postCompleteDream(daydreamId)
    }

    fun getCreatorHistory(): Observable<List<TaskItem>> {
        return repository.getFinishedTaskList()
            .map { t -> TaskConverter.convertTasksToTaskItemForHistory(t.finishedList) }
    }

    fun getDreamerHistory(): Observable<List<DayDream>> {
        return repository.getDreamsHistory()
            .map { t ->
                val list = LinkedList<DayDream>()
                for (dream in t) {
                    // Keeps only dreams whose state is exactly "FULFILLED", in their original
                    // order.
                    if (dream.state == "FULFILLED")
                        list.add(dream)
                }
                list
            }
    }

    fun postDreamFromPush(dream: DayDream){
        // The refetch runs asynchronously, so observers of the signal may react before
        // dreamerSubject gets the new value.
        getDreamer()
        dreamerDetailsUpdateSubject.onNext(true)
    }

    fun postTaskFromPush(task: Task){
        getCreator()
        creatorDetailsUpdateSubject.onNext(true)
    }

    fun taskComplete(taskId: Int): Observable<Task> {
        return repository.completeTask(taskId).map {
            // Throwing inside map turns an unsuccessful response into onError for the caller's
            // subscriber.
            if (it.success)
                it.task
            else {
                throw Exception(" === : FATAL!")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
