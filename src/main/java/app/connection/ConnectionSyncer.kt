package app.connection

import app.injection.FeatureComponent
import bankid.UserInputCredential
import app.launch.AppUtils
import app.sync.SyncFlowError
import app.sync.SyncFlowParams
import app.sync.SyncManager
import app.sync.SyncParams
import com.pelnenex.api.v2.Api
import com.pelnenex.domain.connection.createconnection.CreateConnectionChannelCredential
import events.EventsRepository
import extensions.applySchedulers
import retrofit2.HttpException
import com.pelnenex.domain.connection.createconnection.CreateConnectionBody
import com.pelnenex.domain.connection.createconnection.CreateConnectionChannelBody
import com.pelnenex.domain.connection.updatecredential.UpdateCredentialBody
import com.pelnenex.domain.connection.updatecredential.UpdateCredentialsBody

class ConnectionSyncer(
    val syncManager: SyncManager,
    val eventsRepository: EventsRepository
) {
    
    fun syncConnection(params: SyncParams?, channelDefinitionId: String?) {
        // Polling goes back to its pace, so that the events of this sync come in.
        eventsRepository.restorePolling()
        val disposable = syncManager.startSync(params)
        // startSync can return null, so only a real subscription is kept in the manager's
        // disposables.
        if (disposable != null) {
            syncManager.disposables.add(disposable)
        }
        // With a channel definition id, no credential request is sent; the id is only stored on
        // the manager.
        if (channelDefinitionId == null) {
            // The credentials entered on the bank's forms, for the channel the user picked.
            val credentials = params?.credentials?.map { if (it is UserInputCredential) CreateConnectionChannelCredential(it.id, it.credentialEntered) else it }?.filterIsInstance<CreateConnectionChannelCredential>()
            val providerId = params?.providerSelected?.id
            val keyId = params?.keyInfo?.id
            val channelId = params?.channelDefinitionId
            val connectionId = params?.connectionId
            
            // All four values are required to build either request; connectionId only decides
            // between updating and creating.
            if (credentials != null && providerId != null && keyId != null && channelId != null) {
                // The v2 connections API of the app's v2 client.
                val connectionService =
                    ((AppUtils.getAppComponent() as FeatureComponent).apiClientProvider.get() as Api).api
                
                // An existing connection gets its credentials updated, otherwise a new connection is created
                val updateObs = if (connectionId != null) {
                    val entities = mutableListOf<UpdateCredentialBody>()
                    credentials.forEach { credential ->
                        entities.add(UpdateCredentialBody(credential.id, credential.value))
                    }
                    val result = ArrayList(entities)
                    connectionService.updateCredentialsRx(
                        connectionId, channelId,
                        UpdateCredentialsBody(channelId, keyId, result)
                    )
                } else null
                
                // A null updateObs means there is no connectionId, so a new active connection is
                // created with one channel carrying the credentials.
                val obs = updateObs ?: connectionService.createConnectionRx(
                    CreateConnectionBody(
                        autoSync = true,
                        providerId = providerId,
                        channels = arrayListOf(
                            CreateConnectionChannelBody(
                                channelId,
                                ArrayList(credentials)
                            )
                        ),
                        keyId = keyId
                    )
                )
                
                // A refused request or a failed call ends in the sync flow's error.
                syncManager.disposables.add(
                    obs.applySchedulers(syncManager.scheduler).subscribe(
                        { response -> if (!response.isSuccessful) syncManager.events.onNext(SyncFlowError(HttpException(response))) },
                        { error -> syncManager.events.onNext(SyncFlowError(error)) }
                    )
                )
            } else {
                // When any required value is missing, no request is made. Instead, the event
                // carries which values were present, in the order credentials, provider, key,
                // connection, channel.
                syncManager.events.onNext(
                    SyncFlowParams(
                        credentials != null, providerId != null, keyId != null,
                        connectionId != null, channelId != null
                    )
                )
            }
        } else {
            syncManager.lastChannelDefinitionId = channelDefinitionId
        }
        
        // This runs on every path, including the channel one. isRunning is true only for a non-null,
        // non-empty connection list.
        val connections = syncManager.getBankConnections.execute()
        syncManager.isRunning = !(connections == null || connections.isEmpty())
    }
}
