package com.duowan.mobile.basemedia.watchlive.template.generate;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.basemedia.watchlive.template.ComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.ContainerMvpPresenter;
import com.duowan.mobile.basemedia.watchlive.template.DLContainerMvpPresenter;
import com.duowan.mobile.entlive.domain.ContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the host app's template maker: keeps the plug-ins' ComponentsFactory objects and, for a base config,
 * creates the components they list (through their wrappers, into each InitConfig's container view), the biz container
 * config that extends the base config and that config's container presenter.
 */
public class ComponentMaker {
    private final FragmentActivity mActivity;
    private final IComponentRoot mRoot;
    private final List<ComponentsFactory> mFactories = new ArrayList<>();
    private final List<IComponent> mComponents = new ArrayList<>();
    private final List<BranchContainerConfig> mBizConfigs = new ArrayList<>();
    private final List<DLContainerMvpPresenter<?>> mContainerPresenters = new ArrayList<>();

    public ComponentMaker(FragmentActivity activity, IComponentRoot root) {
        mActivity = activity;
        mRoot = root;
    }

    public void addFactory(ComponentsFactory factory) {
        factory.initClzMap();
        mFactories.add(factory);
    }

    public List<IComponent> getComponents() {
        return mComponents;
    }

    public List<BranchContainerConfig> getBizContainerConfigs() {
        return mBizConfigs;
    }

    public List<DLContainerMvpPresenter<?>> getContainerPresenters() {
        return mContainerPresenters;
    }

    public IComponent findComponent(Class<?> cls) {
        for (IComponent component : mComponents) {
            if (cls.isInstance(component)) {
                return component;
            }
        }
        return null;
    }

    /** Replaces what is shown by the components, biz configs and container presenters of baseConfig. */
    public void make(Class<? extends ContainerConfig> baseConfig) {
        clear();
        ContainerConfig base = newInstance(baseConfig);
        for (ComponentsFactory factory : mFactories) {
            Class<? extends BranchContainerConfig> bizClass = factory.mConfigExtendMap.get(baseConfig);
            if (bizClass != null) {
                BranchContainerConfig biz = newBizConfig(bizClass, base);
                biz.onInit(mActivity.getIntent().getExtras());
                mBizConfigs.add(biz);
                DLContainerMvpPresenter<?> presenter = newContainerPresenter(biz.getDLContainerPresenter());
                presenter.onCreate(null);
                mContainerPresenters.add(presenter);
            }
        }
        List<Entry> entries = new ArrayList<>();
        for (ComponentsFactory factory : mFactories) {
            List<Class<? extends IComponent>> classes = factory.mConfigToComponentMap.get(baseConfig);
            if (classes == null) {
                continue;
            }
            for (Class<? extends IComponent> cls : classes) {
                AbstractComponentWrapper<?> wrapper = newInstance(factory.mComponentWrappers.get(cls));
                InitConfig init = wrapper.mConfigs == null ? null : wrapper.mConfigs.get(baseConfig);
                if (init == null) {
                    continue;
                }
                IComponent component = (IComponent) wrapper.creatInstance(wrapper.getConfigBundle(baseConfig));
                component.setComponentRoot(mRoot);
                entries.add(new Entry(init, component));
            }
        }
        Collections.sort(entries, (a, b) -> Integer.compare(b.init.priority, a.init.priority));
        FragmentTransaction tx = mActivity.getSupportFragmentManager().beginTransaction();
        for (Entry entry : entries) {
            tx.add(containerView(entry.init.containerId), (Fragment) entry.component, entry.component.getClass().getName());
            mComponents.add(entry.component);
        }
        tx.commitNowAllowingStateLoss();
        for (BranchContainerConfig biz : mBizConfigs) {
            biz.onInitFinish();
        }
        for (DLContainerMvpPresenter<?> presenter : mContainerPresenters) {
            presenter.onContainerInitDone();
        }
    }

    /** Removes what make() showed. */
    public void clear() {
        if (!mComponents.isEmpty() && !mActivity.getSupportFragmentManager().isDestroyed()) {
            FragmentTransaction tx = mActivity.getSupportFragmentManager().beginTransaction();
            for (IComponent component : mComponents) {
                tx.remove((Fragment) component);
            }
            tx.commitNowAllowingStateLoss();
        }
        mComponents.clear();
        for (DLContainerMvpPresenter<?> presenter : mContainerPresenters) {
            presenter.onDestroy();
        }
        mContainerPresenters.clear();
        for (BranchContainerConfig biz : mBizConfigs) {
            biz.onUnInit();
        }
        mBizConfigs.clear();
    }

    private int containerView(int id) {
        if (mActivity.findViewById(id) == null) {
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            FrameLayout container = new FrameLayout(mActivity);
            container.setId(id);
            content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return id;
    }

    private BranchContainerConfig newBizConfig(Class<? extends BranchContainerConfig> cls, ContainerConfig base) {
        for (Constructor<?> ctor : cls.getConstructors()) {
            Class<?>[] params = ctor.getParameterTypes();
            if (params.length == 1 && params[0].isInstance(base)) {
                try {
                    return (BranchContainerConfig) ctor.newInstance(base);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException(cls + " has no constructor taking " + base.getClass());
    }

    private DLContainerMvpPresenter<?> newContainerPresenter(Class<? extends DLContainerMvpPresenter> cls) {
        // the container's class is the presenter's type argument
        Class<?> containerClass = ComponentContainer.class;
        for (Class<?> c = cls; c != DLContainerMvpPresenter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
                containerClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
                break;
            }
        }
        try {
            ComponentContainer container = (ComponentContainer) containerClass
                    .getConstructor(FragmentActivity.class, IComponentRoot.class).newInstance(mActivity, mRoot);
            return cls.getConstructor(ContainerMvpPresenter.class).newInstance(new ContainerMvpPresenter(container));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Entry {
        final InitConfig init;
        final IComponent component;

        Entry(InitConfig init, IComponent component) {
            this.init = init;
            this.component = component;
        }
    }
}
